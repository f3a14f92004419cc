package com.melmevio.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The single child of an OverScrollView. Its content is shifted while the view is pulled past an
 * edge and slides back to rest on release.
 */
class OverScrollContainer extends FrameLayout {
    private Scroller scroller;

    OverScrollContainer(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    /**
     * Shifts the content by the pull delta; a negative dy moves it down.
     */
    void moveBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    void resetPosition() {
        scroller.startScroll(getScrollX(), getScrollY(), -getScrollX(), -getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
