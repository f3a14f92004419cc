/*
 * ScrollView that reports its scroll offset to a listener on every touch event. When the finger
 * lifts, it posts a delayed message to its handler.
 */
package com.melmevio.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    ScrollListener scrollListener;
    Handler scrollHandler;
    int scrollY;

    public MyScrollView(Context context) {
        super(context, null);
        scrollHandler = new ScrollHandler(this);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHandler = new ScrollHandler(this);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollHandler = new ScrollHandler(this);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // Read before super.onTouchEvent handles this event, so the value is the offset from
            // before any scrolling this event causes.
            scrollY = this.getScrollY();
            scrollListener.onScroll(scrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 抬起手指后延迟检查滚动位置
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
