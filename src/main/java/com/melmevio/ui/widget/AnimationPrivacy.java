/*
 * Plays a fixed, timed entrance animation on three images of an inflated layout. The constructors
 * inflate the layout hidden and post a task that receives this widget and the inflated view.
 * startAnimation starts all three image sequences at once and posts a second task at 30/33 of the
 * total time. Every delay and length is a share of duration in 33 equal units, so one unit is 100
 * ms at the default 3300 ms. duration is read only when startAnimation runs, so setDuration3 must
 * be called before it.
 */
package com.melmevio.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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
 * Description:隐私安全动画
 */
public class AnimationPrivacy extends LinearLayout {

    private Context context;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    DanimicFanView fanView;

    /**
     * Total length in ms: 1000 * 33 / 10 = 3300, which is 33 units of 100 ms.
     */
    long duration = 1000 * 33 / 10;//动画总时间

    public AnimationPrivacy(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AnimationPrivacy(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        removeAllViews();
        // Inflated with no parent and then added, so the root's own layout_* attributes are not
        // applied. The content starts INVISIBLE and stays so until something makes it visible.
        View view = LayoutInflater.from(context).inflate(R.layout.animation_privacy_view, null);
        addView(view);
        view.setVisibility(View.INVISIBLE);
        firstImage = (ImageView) view.findViewById(R.id.first_image);
        secondImage = (ImageView) view.findViewById(R.id.second_image);
        thirdImage = (ImageView) view.findViewById(R.id.third_image);
        fanView = (DanimicFanView) view.findViewById(R.id.fan_view);
        // post queues the task on the UI thread, so it runs after the constructor has returned
        // rather than inside it.
        post(new AnimationPrivacyPostTask(this, view));
    }

    /**
     * Only affects animations started by a later startAnimation call. Running animators keep the
     * lengths they were given.
     */
    public void setDuration3(long duration) {
        this.duration = duration;
    }

    public void startAnimation() {
        playFirstAnimation();
        playSecondAnimation();
        playThirdAnimation();
        // The three sequences run in parallel, each with its own delays. At the default duration
        // this task runs at 3000 ms, after the third image finishes at 2200 ms.
        postDelayed(new AnimationPrivacyDelayedTask(this), 30 * duration / 33);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playFirstAnimation() {
        PropertyValuesHolder showHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder widthHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder heightHolder1 = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder widthHolder2 = PropertyValuesHolder.ofFloat("scaleX", 1, 0.8f, 1);
        PropertyValuesHolder heightHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1, 0.8f, 1);
        ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(firstImage, showHolder, widthHolder1, heightHolder1);
        // Units are multiplied before dividing to limit integer truncation: 4 * 3300 / 33 = 400
        // ms. With duration 1000 it gives 121 ms rather than 4 * 30 = 120.
        show.setDuration(4 * duration / 33);
        show.start();
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(firstImage, widthHolder2, heightHolder2);
        scale.setDuration(9 * duration / 33);
        scale.setInterpolator(new BounceInterpolator());
        // Starts at 600 ms and bounces the scale 1 → 0.8 → 1 over 900 ms, so the pulse ends at
        // 1500 ms at the default duration.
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

        // Holds alpha at 0 for the first 300 ms. A delayed ObjectAnimator leaves the property
        // alone until its delay ends, so without this hold the image would show at its layout
        // alpha before show begins.
        ObjectAnimator hideAnim = ObjectAnimator.ofPropertyValuesHolder(secondImage, holderAlpha1);
        hideAnim.setDuration(3 * duration / 33);
        // From 300 to 900 ms the image fades in and widens fully while its height only reaches
        // 0.1, a thin bar. scaleAnim then raises the height 0.1 → 1 with a bounce from 900 to 1600
        // ms.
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

        // Keeps the third image transparent for 18 units (1800 ms), the same span as show's start
        // delay. The image then fades in and grows from 0.7 to full size by 2200 ms.
        ObjectAnimator hideAnim = ObjectAnimator.ofPropertyValuesHolder(thirdImage, holderAlpha1);
        hideAnim.setDuration(18 * duration / 33);
        hideAnim.start();
        ObjectAnimator show = ObjectAnimator.ofPropertyValuesHolder(thirdImage, holderAlpha2, holderWidth1, holderHeight1);
        show.setDuration(4 * duration / 33);
        show.setStartDelay(18 * duration / 33);
        show.start();

    }


}
