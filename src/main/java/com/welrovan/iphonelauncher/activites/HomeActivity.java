package com.welrovan.iphonelauncher.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The launcher settings: opens the system's choice of the default home app.
 */
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        finish();
    }
}
