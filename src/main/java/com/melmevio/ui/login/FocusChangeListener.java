package com.melmevio.ui.login;

import android.view.View;

/**
 * 帐号输入框失去焦点时收起补全列表
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    FocusChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.phoneOrMailInput.dismissDropDown();
        }
    }
}
