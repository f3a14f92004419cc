package com.melmevio.util;

import android.app.Activity;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;

/**
 * 登录提示框的登录按钮：关闭提示框并打开登录页。
 */
class LoginClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final Activity activity;

    LoginClickListener(CommonDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LoginActivity.start(activity);
    }
}
