package com.melmevio.util;

/**
 * Receives the vertical offset of a MyScrollView.
 */
public interface ScrollListener {
    void onScroll(int scrollY);
}
