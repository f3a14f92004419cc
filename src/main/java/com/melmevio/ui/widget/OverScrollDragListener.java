package com.melmevio.ui.widget;

/**
 * Pulls of an OverScrollView past its edge: each step's delta with the total offset, and the
 * release.
 */
interface OverScrollDragListener {
    void onDrag(int deltaY, int offset);

    void onRelease();
}
