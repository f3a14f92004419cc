package com.melmevio.ui.login;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中补全的帐号后，焦点移到密码输入框
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    AccountItemClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.passwordInput.requestFocus();
    }
}
