package com.melmevio.ui.login;

import com.melmevio.util.OnFilledStateListener;

/**
 * 两次新密码都填写后“提交”才可点击
 */
class ResetPwdCallback implements OnFilledStateListener {
    final NewPwdActivity activity;

    ResetPwdCallback(NewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        activity.submitButton.setEnabled(isFilled);
    }
}
