/*
 * Drives the second step the same way as the first: ticks show the elapsed time, and on finish it
 * slides in the third status image, moves the pager to page 2 and starts the third step.
 */
package com.melmevio.ui.loanfast;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.BounceInterpolator;

import com.melmevio.R;
import com.melmevio.util.CountDownTimer;

class SecondStepTimer extends CountDownTimer{
    final FastLoanForecastFragment fragment;
    SecondStepTimer(FastLoanForecastFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With a shortened step, e.g. secondStepDuration 2000 and 500 ms remaining, progress is
        // 1500 of a 2000 max.
        fragment.progressBar.setProgress(fragment.secondStepDuration - millisUntilFinished, "正在解析数据...");
        fragment.statusText.setText("正在解析数据...");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onFinish2() {
        fragment.secondStepFinished = true;
        fragment.secondStepTimer.cancel();
        fragment.progressBar.setProgress(fragment.secondStepDuration, "解析数据完成");
        float originY = fragment.statusImage.getTranslationX();
        fragment.statusImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.step_head_3));
        ObjectAnimator statusImage3 = ObjectAnimator.ofFloat(fragment.statusImage, "translationX", new float[]{500 + originY, originY});
        statusImage3.setDuration(1000);
        statusImage3.setInterpolator(new BounceInterpolator());
        statusImage3.start();
        fragment.viewPager.setCurrentItem(2);
        // Unlike the first step, the ring is cleared after the animation and page change; the
        // third timer then sets its own max.
        fragment.progressBar.setProgress(0, null);
        if(!fragment.thirdStepFinished){
            // thirdStepDuration is resetDuration if a result arrived before this point.
            fragment.thirdStepTimer.start(fragment.thirdStepDuration);
            fragment.progressBar.setMaxProgress(fragment.thirdStepDuration);
        }
    }

}
