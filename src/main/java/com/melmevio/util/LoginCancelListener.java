package com.melmevio.util;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 登录提示框的取消按钮：只关闭提示框。
 */
class LoginCancelListener implements View.OnClickListener {
    final CommonDialog dialog;

    LoginCancelListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
