package com.melmevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Loading indicator: an image that spins about its centre while loading.
 */
public class CircleView extends ImageView {

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRes(int resId) {
        setImageResource(resId);
    }

    /**
     * One turn per second, repeated until stopRotate.
     */
    public void startRotate() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stopRotate() {
        clearAnimation();
    }
}
