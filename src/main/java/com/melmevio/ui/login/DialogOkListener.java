package com.melmevio.ui.login;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 登录错误提示框的“好的”按钮：关闭提示框
 */
class DialogOkListener implements View.OnClickListener {
    final LoginActivity activity;
    final CommonDialog dialog;

    DialogOkListener(LoginActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
