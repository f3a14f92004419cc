/*
 * Plays a timed animation over four images of an inflated layout: three images fade and scale in,
 * and a fourth shakes and then shrinks away. The constructors inflate the layout hidden and post a
 * task that receives this widget and the view. startAnimation can be called only from the same
 * package; it starts all four sequences together and posts another task at 30/33 of the total.
 * Timing is in 33 units of duration / 33, which is 100 ms each at the default 3300 ms, and
 * duration is read only when startAnimation runs.
 */
package com.melmevio.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melmevio.R;

/**
 * Description:身份安全动画
 */
public class AnimationSecurity extends LinearLayout {

    private Context context;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    /**
     * The only image field open to subclasses.
     */
    protected ImageView fourthImage;

    DanimicFanView fanView;

    /**
     * 3300 ms in total, split into 33 units.
     */
    long duration = 1000 * 33 / 10;//动画总时间


    public AnimationSecurity(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AnimationSecurity(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.animation_security_view, null);
        addView(view);
        view.setVisibility(View.INVISIBLE);
        firstImage = (ImageView) view.findViewById(R.id.first_image);
        secondImage = (ImageView) view.findViewById(R.id.second_image);
        thirdImage = (ImageView) view.findViewById(R.id.third_image);
        fourthImage = (ImageView) view.findViewById(R.id.fourth_iamge);
        fanView = (DanimicFanView) view.findViewById(R.id.fan_view);
        // Queued on the UI thread, so the task runs after construction has finished.
        post(new AnimationSecurityPostTask(this, view));
    }


    /**
     * Takes effect only for a later startAnimation call.
     */
    public void setDuration4(long duration) {
        this.duration = duration;
    }


    final void startAnimation() {
        playFirstAnimation();
        playSecondAnimation();
        playThirdAnimation();
        playFourthAnimation();
        // At the default duration this task runs at 3000 ms, the same moment the fourth image's
        // dismiss starts.
        postDelayed(new AnimationSecurityDelayedTask(this), 30 * duration / 33);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playFirstAnimation() {
        PropertyValuesHolder showHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder widthHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder heightHolder1 = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder widthHolder2 = PropertyValuesHolder.ofFloat("scaleX", 1, 0.8f, 1);
        PropertyValuesHolder heightHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1, 0.8f, 1);
        ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(firstImage, showHolder, widthHolder1, heightHolder1);
        // 4 * 3300 / 33 = 400 ms of fade-and-grow. The bounce pulse below then runs from 600 to
        // 1500 ms.
        show.setDuration(4 * duration / 33);
        show.start();

        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(firstImage, widthHolder2, heightHolder2);
        scale.setDuration(9 * duration / 33);
        scale.setInterpolator(new BounceInterpolator());
        scale.setStartDelay(6 * duration / 33);
        scale.start();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playSecondAnimation() {
        PropertyValuesHolder holderAlpha1 = PropertyValuesHolder.ofFloat("alpha", 0, 0);
        PropertyValuesHolder holderAlpha2 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder holderWidth1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder holderHeight1 = PropertyValuesHolder.ofFloat("scaleY", 0, 0.1f);
        PropertyValuesHolder holderHeight2 = PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1);

        // Holds alpha at 0 for 300 ms, because the delayed show below does not touch alpha until
        // its delay has passed.
        ObjectAnimator hideAnim = ObjectAnimator.ofPropertyValuesHolder(secondImage, holderAlpha1);
        hideAnim.setDuration(3 * duration / 33);
        // From 300 to 900 ms the image fades in as a full-width, 0.1-high bar. scaleAnim then
        // bounces the height to 1 from 900 to 1600 ms.
        ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(secondImage, holderAlpha2, holderWidth1, holderHeight1);
        show.setDuration(6 * duration / 33);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(secondImage, holderHeight2);
        scaleAnim.setDuration(7 * duration / 33);

        hideAnim.start();
        show.setStartDelay(3 * duration / 33);
        show.start();
        scaleAnim.setInterpolator(new BounceInterpolator());
        scaleAnim.setStartDelay(9 * duration / 33);
        scaleAnim.start();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playThirdAnimation() {
        PropertyValuesHolder holderAlpha1 = PropertyValuesHolder.ofFloat("alpha", 0, 0);
        PropertyValuesHolder holderAlpha2 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder holderWidth1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder holderHeight1 = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f);

        // Keeps the third image transparent until 1800 ms. show then fades it in and grows it from
        // 0.7 to 1 by 2200 ms.
        ObjectAnimator hideAnim = ObjectAnimator.ofPropertyValuesHolder(thirdImage, holderAlpha1);
        hideAnim.setDuration(18 * duration / 33);
        hideAnim.start();
        ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(thirdImage, holderAlpha2, holderWidth1, holderHeight1);
        show.setDuration(4 * duration / 33);
        show.setStartDelay(18 * duration / 33);
        show.start();

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playFourthAnimation() {//先隐藏，再显示并来回震动，最后缩小消失
        PropertyValuesHolder hideH = PropertyValuesHolder.ofFloat("alpha", 0, 0);
        PropertyValuesHolder showH = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder h = PropertyValuesHolder.ofFloat("translationX", 0, 15f, 0, -15f);
        PropertyValuesHolder v = PropertyValuesHolder.ofFloat("translationY", -15f, 0, 15, 0);
        // Keeps the fourth image transparent from 0 to 600 ms. It stays at that final alpha of 0
        // through the 100 ms gap before show starts at 700 ms.
        ObjectAnimator hide = ObjectAnimator.ofPropertyValuesHolder(fourthImage, hideH);
        hide.setDuration(6 * duration / 33);
        hide.start();

        // Each pass fades the image in and moves it through the offset pairs (0,-15), (15,0),
        // (0,15), (-15,0) in pixels; RESTART then jumps back to the first pair and to alpha 0.
        // With a repeat count of 5 it runs 6 passes of 800 ms, from 700 to 5500 ms at the default
        // duration.
        ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(fourthImage, showH, h, v);
        show.setDuration(8 * duration / 33);
        show.setStartDelay(7 * duration / 33);
        show.setRepeatMode(ValueAnimator.RESTART);
        show.setRepeatCount(5);
        show.start();

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, 0);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 0);
        // Fades and shrinks the image to nothing within one unit, from 3000 to 3100 ms at the
        // default duration.
        ObjectAnimator dismiss = ObjectAnimator.ofPropertyValuesHolder(fourthImage, alpha, scaleX, scaleY);
        dismiss.setStartDelay(30 * duration / 33);
        dismiss.setDuration(1 * duration / 33);
        dismiss.start();

    }



}
