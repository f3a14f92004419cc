package com.melmevio.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 帐号输入框的内容监听：记录是否已填写、更新登录按钮，并刷新邮箱补全列表
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;
    final AccountAutoCompleteAdapter adapter;

    PhoneTextWatcher(LoginActivity activity, AccountAutoCompleteAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phoneFilled = s.length() > 0;
        activity.updateLoginButton();
        adapter.updateItems(s.toString());
    }
}
