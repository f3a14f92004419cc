/*
 * While animating, draws a filled pie slice over the view's whole bounds whose sweep is
 * currentStep/totalSteps of a full turn, and after each frame below the last step posts
 * FanStepRunnable.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melmevio.R;

public class DanimicFanView extends View {

	private boolean animating = false;
	private int totalSteps = 32;
	int currentStep = 1;
	private long duration = 1000l;
	
	private Paint paint = new Paint();
	
	public DanimicFanView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if(animating){
			paint.setColor(getResources().getColor(R.color.conversation_to));
			RectF oval = new RectF(0, 0, getWidth(), getHeight());
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// Integer arithmetic: step 1 of 32 sweeps 11 degrees and step 32 sweeps the full 360.
			canvas.drawArc(oval, 0, currentStep*360/totalSteps, true, paint);
			if(currentStep < totalSteps){
				// The delay splits duration evenly over the steps; the default 1000 ms over 32
				// steps gives 31 ms after long division.
				postDelayed(new FanStepRunnable(this), duration/totalSteps);
			}else{
				animating = false;
			}
		}
	}
	
	public void setAnimating(boolean animating){
		this.animating = animating;
	}
	
	public void setDuration(long duration){
		this.duration = duration;
	}
}
