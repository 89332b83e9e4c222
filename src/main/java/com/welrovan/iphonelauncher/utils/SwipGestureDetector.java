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
        // A fling counts as vertical once it goes over 10 pixels up or down and further up or down
        // than across.
        if (e1.getY() - e2.getY() > Math.max(10, Math.abs(e1.getX() - e2.getX()))) {
            swipeListiner.onSwipeUp();
        } else if (e2.getY() - e1.getY() > Math.max(10, Math.abs(e1.getX() - e2.getX()))) {
            swipeListiner.onSwipDown();
        }
        return true;
    }
}
