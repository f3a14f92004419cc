/*
 * Drives the first step: each tick sets the progress ring to the elapsed time, and on finish it
 * resets the ring, slides in the second status image, moves the pager to page 1 and starts the
 * second step.
 */
package com.melmevio.ui.loanfast;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.BounceInterpolator;

import com.melmevio.R;
import com.melmevio.util.CountDownTimer;

class FirstStepTimer extends CountDownTimer{
    final FastLoanForecastFragment fragment;
    FirstStepTimer(FastLoanForecastFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is the elapsed time, e.g. with 15000 ms remaining it is 20000 - 15000 = 5000 of
        // a 20000 max.
        fragment.progressBar.setProgress(fragment.firstStepDuration - millisUntilFinished, "正在提交信息...");
        fragment.statusText.setText("正在提交信息...");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onFinish2() {
        fragment.firstStepTimer.cancel();
        fragment.firstStepFinished = true;
        fragment.progressBar.setProgress(fragment.firstStepDuration, "提交信息完成");
        // Clears the ring to 0 before the second timer begins its own count.
        fragment.progressBar.setProgress(0, null);
        float originY = fragment.statusImage.getTranslationX();
        fragment.statusImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.step_head_2));
        // The image slides from 500 px to the right of its current offset back to that offset over
        // 1000 ms, with a bounce.
        ObjectAnimator statusImage2 = ObjectAnimator.ofFloat(fragment.statusImage, "translationX", new float[]{500 + originY, originY});
        statusImage2.setDuration(1000);
        statusImage2.setInterpolator(new BounceInterpolator());
        statusImage2.start();
        fragment.viewPager.setCurrentItem(1);
        if(!fragment.secondStepFinished){
            // secondStepDuration may already equal resetDuration if ForecastHandler ran during
            // this step, so the max is taken from the same field the timer uses.
            fragment.secondStepTimer.start(fragment.secondStepDuration);
            fragment.progressBar.setMaxProgress(fragment.secondStepDuration);
        }
    }

}
