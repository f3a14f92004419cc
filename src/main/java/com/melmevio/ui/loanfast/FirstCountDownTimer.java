package com.melmevio.ui.loanfast;

import com.melmevio.util.CountDownTimer;

/**
 * First round of the carrier check's progress. When it ends with the task result in, the result is
 * shown; otherwise the second round waits for it.
 */
class FirstCountDownTimer extends CountDownTimer {
    final FastPhoneActivity activity;

    FirstCountDownTimer(FastPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progressBar.setProgress(activity.countdownMillis - millisUntilFinished, "正在验证信息...");
    }

    @Override
    public void onFinish2() {
        activity.firstTimerFinished = true;
        activity.viewPager.setCurrentItem(1);
        if (activity.waitingForTask) {
            activity.showTaskResult();
        } else {
            activity.progressBar.setMaxProgress(activity.countdownMillis);
            activity.secondTimer.start(activity.countdownMillis);
        }
    }
}
