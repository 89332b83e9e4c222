package com.welrovan.iphonelauncher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreference {
    private static final String PREFERENCE_NAME = "Launcher Preference";
    /**
     * These key strings are what is stored; renaming one loses values already saved under the old
     * key.
     */
    private static final String PREF_SCREEN_ROTATION = "SCREEN LOCK";
    private static final String PREF_SOUND_MUTE_UNMUTE = "SOUND_MUTE_UNMUTE";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Builds a new object on every call, and each one resets the shared static preferences and
     * editor, so all instances write through the most recent ones.
     */
    public static synchronized AppPreference getInstance(Context context) {
        synchronized (AppPreference.class) {
            return new AppPreference(context);
        }
    }

    /*********************************************************
     * Setting setting a boolean value for the screen rotation to
     * set as shared preference value.
     * *****************************************************************
     */
    public void setScreenRotation(boolean enable) {
        editor.putBoolean(PREF_SCREEN_ROTATION, enable);
        // commit() writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    /*********************************************************
     * Check if sceen rotaion is allowed or not
     * *****************************************************************
     */
    public boolean isScreenRotationEnable() {
        // Returns false when the key was never written.
        return preferences.getBoolean(PREF_SCREEN_ROTATION, false);
    }

    /*********************************************************
     * Set a boolean value for the system sound to set it as per the requirement
     * Mute Unmute it as per the value set as shared preferne.
     * *****************************************************************
     */
    public void setSystemSoundMute(boolean isSystemSoundMute) {
        editor.putBoolean(PREF_SOUND_MUTE_UNMUTE, isSystemSoundMute);
        editor.commit();
    }

    /******************************************************************************
     * Get the system sound value to mute or unmute the system
     * *****************************************************************
     */
    public boolean isSystemSoundMute() {
        return preferences.getBoolean(PREF_SOUND_MUTE_UNMUTE, false);
    }

    public static String getTaskOne(Context mContext){
        // Reads the app's default preferences file, not the Launcher Preference file used above;
        // returns an empty string when TaskOne was never set.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return preferences.getString("TaskOne","");
    }
}
