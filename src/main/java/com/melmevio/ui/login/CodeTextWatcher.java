package com.melmevio.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入框的内容监听：有输入时才可提交
 */
class CodeTextWatcher implements TextWatcher {
    final BandMobileCodeActivity activity;

    CodeTextWatcher(BandMobileCodeActivity activity) {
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
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
