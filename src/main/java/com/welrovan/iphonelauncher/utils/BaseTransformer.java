package com.welrovan.iphonelauncher.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Hands each page and its position to onTransform.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onTransform(view, position);
    }
}
