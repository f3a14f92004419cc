package com.melmevio.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码输入框的内容监听：记录是否已填写并更新登录按钮
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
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
        activity.passwordFilled = s.length() > 0;
        activity.updateLoginButton();
    }
}
