package com.melmevio.ui.login;

import com.melmevio.util.OnFilledStateListener;

/**
 * 验证码填写后“下一步”才可点击
 */
class SmsCodeCallback implements OnFilledStateListener {
    final MsgCodeForPwdActivity activity;

    SmsCodeCallback(MsgCodeForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        activity.nextButton.setEnabled(isFilled);
    }
}
