package com.melmevio.ui.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import com.melmevio.R;

/**
 * 验证码的重发倒计时：计时中不可重发，重发按钮显示剩余秒数；计时结束后可以重发
 */
class CodeCountDownTimer extends CountDownTimer {
    final Activity activity;

    CodeCountDownTimer(Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        update(false, activity.getString(R.string.resend_code_countdown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        update(true, activity.getString(R.string.resend_code));
    }

    private void update(boolean canResend, String text) {
        if (activity instanceof MsgCodeForPwdActivity) {
            MsgCodeForPwdActivity pwdActivity = (MsgCodeForPwdActivity) activity;
            pwdActivity.resendAllowed = canResend;
            pwdActivity.resendText.setText(text);
            pwdActivity.countdownView.setVisibility(canResend ? View.GONE : View.VISIBLE);
        } else if (activity instanceof RegisterCodeActivity) {
            RegisterCodeActivity registerActivity = (RegisterCodeActivity) activity;
            registerActivity.canResend = canResend;
            registerActivity.resendText.setText(text);
            registerActivity.resendText.setEnabled(canResend);
        } else {
            BandMobileCodeActivity bandActivity = (BandMobileCodeActivity) activity;
            bandActivity.canResend = canResend;
            bandActivity.resendText.setText(text);
            bandActivity.resendText.setEnabled(canResend);
        }
    }
}
