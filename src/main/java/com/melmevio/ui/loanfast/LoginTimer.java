package com.melmevio.ui.loanfast;

import com.melmevio.util.CountDownTimer;

/**
 * First phase of the Taobao check's progress; when it ends the second phase (CheckTimer) runs for
 * checkTimeout, which a status that came in this phase has cut short.
 */
class LoginTimer extends CountDownTimer {
    final FastTaobaoActivity activity;

    LoginTimer(FastTaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progressBar.setProgress(activity.loginTimeout - millisUntilFinished, "正在验证信息...");
    }

    @Override
    public void onFinish2() {
        activity.loginDone = true;
        activity.viewPager.setCurrentItem(1);
        activity.progressBar.setMaxProgress(activity.checkTimeout);
        activity.checkTimer.start(activity.checkTimeout);
    }
}
