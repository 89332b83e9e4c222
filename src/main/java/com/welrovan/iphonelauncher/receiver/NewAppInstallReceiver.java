/*
 * On any broadcast, asks the current LauncherActivity instance to reload the app list through
 * getAllApps and then rebuild its adapter through setAdapter.
 */
package com.welrovan.iphonelauncher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.iphonelauncher.activites.MainActivity;

public class NewAppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.LauncherActivity.getInstance().getAllApps(context);
        MainActivity.LauncherActivity.getInstance().setAdapter(context);
    }
}
