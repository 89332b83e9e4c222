package com.welrovan.iphonelauncher.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrovan.iphonelauncher.interfaces.SwipeListiner;

public class SwipGestureDetector extends GestureDetector.SimpleOnGestureListener {
    SwipeListiner swipeListiner;

    public SwipGestureDetector(SwipeListiner swipeListiner) {
        this.swipeListiner = swipeListiner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Vertical checks run first, so any fling over 10 pixels up or down counts as vertical
        // even when the horizontal travel is larger.
        if (e1.getY() - e2.getY() > 10) {
            swipeListiner.onSwipeUp();
        } else if (e2.getY() - e1.getY() > 10) {
            swipeListiner.onSwipDown();
        } else if (e1.getX() - e2.getX() > 50) {
            e2.getX(); e1.getX();
        } else {
            e2.getX(); e1.getX();
        }
        return true;
    }
}
