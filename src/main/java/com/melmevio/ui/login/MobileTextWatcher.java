package com.melmevio.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入框的内容监听：有输入时才可获取验证码
 */
class MobileTextWatcher implements TextWatcher {
    final BandMobileActivity activity;

    MobileTextWatcher(BandMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.canSubmit = s.toString().trim().length() > 0;
        activity.updateButtonState();
    }
}
