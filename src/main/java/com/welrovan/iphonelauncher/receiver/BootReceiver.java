/*
 * Starts MainActivity.LauncherActivity on any broadcast it receives, whatever action the intent
 * carries.
 */
package com.welrovan.iphonelauncher.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.iphonelauncher.activites.MainActivity;

public class BootReceiver extends BroadcastReceiver {
    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent activityIntent= new Intent(context, MainActivity.LauncherActivity.class);
        // A receiver's context is not an activity, so startActivity from it needs the new-task
        // flag or it throws.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }
}
