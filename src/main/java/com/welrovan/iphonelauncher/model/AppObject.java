/*
 * Holds one launchable app's label, package name and icon, all set by the constructor; the class
 * has no setters, and its getters return the fields as stored.
 */
package com.welrovan.iphonelauncher.model;

import android.graphics.drawable.Drawable;

/**
 * One launchable app: its label, its package and its icon.
 */
public class AppObject {
    String name;
    String packageName;
    Drawable image;

    public AppObject(String name, String packageName, Drawable image) {
        this.name = name;
        this.packageName = packageName;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getImage() {
        return image;
    }
}
