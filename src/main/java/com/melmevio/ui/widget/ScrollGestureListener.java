package com.melmevio.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Claims a scroll only when it is more vertical than horizontal, so horizontal swipes stay with
 * the children of the CustomScrollView.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomScrollView scrollView;

    ScrollGestureListener(CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
