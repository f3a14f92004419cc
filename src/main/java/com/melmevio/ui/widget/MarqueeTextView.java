/*
 * Scrolls its text sideways by driving scrollTo from a Runnable that reposts itself. startScroll
 * queues run, which shifts the content 2 pixels per step and reposts itself every 5 ms until
 * stopScroll sets stopped. The text width used for wrapping is measured once, on the first draw,
 * and is 0 before that.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements Runnable {
    private int textWidth;
    private int scrollOffset;
    private boolean stopped = false;
    private boolean measured = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) {
            measureTextWidth();
            measured = true;
        }
    }

    @Override
    public boolean isFocused() {
        // Reports focused at all times, whatever the real focus.
        return true;
    }

    private void measureTextWidth(){
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);
    }

    @Override
    public void run() {
        scrollOffset -= 2;
        scrollTo(scrollOffset, 0);
        // The 2-pixel step above still runs once after stopScroll; only the repost is skipped.
        if (stopped) {
            return;
        }
        // 文字完全移出左侧后，从右侧重新开始
        if (getScrollX() <= -this.getWidth()) {
            // A negative scrollX draws the content shifted right. Once scrollX reaches
            // -getWidth(), the offset jumps to textWidth, so the content restarts shifted left by
            // its own width and moves right again. With a width of 300 and a text width of 200,
            // the first wrap takes 150 steps and each later loop takes 250.
            scrollTo(textWidth, 0);
            scrollOffset = textWidth;
        }

        postDelayed(this, 5);

    }

    public void startScroll() {
        stopped = false;
        // Removing a pending run first keeps two loops from running at once, which would double
        // the speed.
        removeCallbacks(this);
        post(this);
    }

    public void stopScroll(){
        stopped = true;
    }

    public void restartScroll() {
        scrollOffset = 0;
        startScroll();
    }
}
