package com.melmevio.ui.loanfast;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.animation.BounceInterpolator;

import com.melmevio.R;
import com.melmevio.util.CountDownTimer;
import com.melmevio.util.LogUtil;

/**
 * First progress phase, showing the verification step over totalMillis, then handing the display
 * over to parsing.
 */
class FirstCountdownTimer extends CountDownTimer
{
    final FastTaobaoActivity activity;

    FirstCountdownTimer(final FastTaobaoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished)
    {
        // Elapsed time is totalMillis minus time left, e.g. 10000 total with 3000 left shows 7000.
        this.activity.progressDialog.updateProgress(this.activity.totalMillis - millisUntilFinished, "正在验证信息...");
        this.activity.statusText.setText("正在验证信息...");
    }

    /**
     * ObjectAnimator and getTranslationX need API level 11.
     */
    @TargetApi(11)
    @Override
    public void onFinish2()
    {
        LogUtil.logError("BillParsingFragment", "firstTimer onFinish()");
        this.activity.firstTimerDone = true;
        this.activity.progressDialog.updateProgress(this.activity.totalMillis, "验证信息完成");
        this.activity.progressDialog.updateProgress(0L, null);
        float left = this.activity.loadingImage.getTranslationX();
        this.activity.loadingImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.loading_img_right));
        // The image jumps 500 px right of its current offset and bounces back to it over one
        // second.
        final ObjectAnimator moveAnim = ObjectAnimator.ofFloat(this.activity.loadingImage, "translationX", new float[] { 500.0f + left, left });
        moveAnim.setDuration(1000L);
        moveAnim.setInterpolator(new BounceInterpolator());
        moveAnim.start();
        this.activity.viewPager.setCurrentItem(1);
        // If parsing already finished, its progress is left untouched.
        if (!this.activity.secondTimerDone)
        {
            this.activity.progressView.animateTo(this.activity.parseMillis);
            this.activity.progressDialog.setTotal(this.activity.parseMillis);
        }
    }
}
