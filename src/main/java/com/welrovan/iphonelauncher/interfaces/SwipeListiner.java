package com.welrovan.iphonelauncher.interfaces;

/*******************************************************
 * Swip gesture need us to implemtn Interface called Swip Lisntner
 */
public interface SwipeListiner {

    /**
     * Fired by SwipGestureDetector when a fling rises over 10 pixels, and further than across.
     */
    void onSwipeUp();

    void onSwipDown();
}
