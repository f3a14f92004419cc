package com.melmevio.util;

import android.os.Handler;
import android.os.Message;

/**
 * After the finger lifts, keeps reporting the offset of a MyScrollView every 20 ms while its
 * fling is still moving.
 */
class ScrollHandler extends Handler {
    final MyScrollView scrollView;

    ScrollHandler(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        if (scrollView.scrollY != scrollY) {
            scrollView.scrollY = scrollY;
            sendMessageDelayed(obtainMessage(), 20);
        }
        if (scrollView.scrollListener != null) {
            scrollView.scrollListener.onScroll(scrollY);
        }
    }
}
