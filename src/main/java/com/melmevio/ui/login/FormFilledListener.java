package com.melmevio.ui.login;

import com.melmevio.util.OnFilledStateListener;

/**
 * 帐号和图片验证码都填写后“下一步”才可点击
 */
class FormFilledListener implements OnFilledStateListener {
    final EnsurePhoneOrMailActivity activity;

    FormFilledListener(EnsurePhoneOrMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean isFilled) {
        activity.nextButton.setEnabled(isFilled);
    }
}
