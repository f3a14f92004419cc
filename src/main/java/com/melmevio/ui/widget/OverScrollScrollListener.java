package com.melmevio.ui.widget;

/**
 * Scroll changes of an OverScrollView while its content is not pulled.
 */
interface OverScrollScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
