package com.melmevio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as a step's time passes, with a message in its centre.
 * The step's timer sets the maximum (the step's length in ms) and reports the time passed.
 */
public class CircleProgressBar extends View {
    private long maxProgress = 1;
    private long progress;
    private String message = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a new step: the maximum becomes its length and the ring empties.
     */
    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress > 0 ? maxProgress : 1;
        this.progress = 0;
        invalidate();
    }

    /**
     * A null message keeps the current one.
     */
    public void setProgress(long progress, String message) {
        this.progress = progress;
        if (message != null) {
            this.message = message;
        }
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    public void setMessage(String message) {
        this.message = message;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 20f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xffe5e5e5);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xff0079d1);
        canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getWidth() / 10f);
        paint.setColor(0xff333333);
        canvas.drawText(message, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
