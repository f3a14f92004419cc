package com.melmevio.ui.loanfast;

import com.melmevio.util.CountDownTimer;

/**
 * Second round of the carrier check's progress: shows the task result, or the time-out when none
 * came.
 */
class SecondCountDownTimer extends CountDownTimer {
    final FastPhoneActivity activity;

    SecondCountDownTimer(FastPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progressBar.setProgress(activity.countdownMillis - millisUntilFinished, "正在解析数据...");
    }

    @Override
    public void onFinish2() {
        activity.secondTimerFinished = true;
        activity.showTaskResult();
    }
}
