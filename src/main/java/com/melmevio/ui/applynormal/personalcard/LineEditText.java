package com.melmevio.ui.applynormal.personalcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {
    public LineEditText(Context context) {
        super(context);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
    }

    private Paint mPaint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = getLineCount();
        Paint paint = mPaint;

        int height = getHeight();

        int line_height = getLineHeight();
        // enough lines to fill the whole view height
        int total = height / line_height + 1;

        // Draws at least enough lines to fill the view even when the text is shorter; for example,
        // height 300 and line height 40 give 8 lines.
        if(count < total)
            count = total;

        int baseline = getCompoundPaddingTop();

        for (int i = 0; i < count; i++) {
            baseline += line_height;

            // Each rule sits 10 pixels above its baseline and spans from x 0 to getRight().
            canvas.drawLine(0, baseline - 10, getRight(), baseline - 10, paint);
            canvas.save();
        }

        super.onDraw(canvas);
        canvas.restore();
    }
}
