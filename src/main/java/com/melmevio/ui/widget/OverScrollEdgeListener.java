package com.melmevio.ui.widget;

/**
 * A release after pulling an OverScrollView past its top or bottom edge by more than its
 * threshold.
 */
interface OverScrollEdgeListener {
    void onTopPulled();

    void onBottomPulled();
}
