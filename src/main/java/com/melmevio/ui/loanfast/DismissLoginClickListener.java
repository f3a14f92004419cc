/*
 * Click listener that closes the dialog and then opens LoginActivity from the fragment's hosting
 * activity, applying the fade transition after the launch.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.UiUtil;

/**
 * 关闭对话框并跳转到登录页面
 */
class DismissLoginClickListener implements View.OnClickListener {
    final LoanFastFragment2 fragment;
    final CommonDialog dialog;

    DismissLoginClickListener(LoanFastFragment2 fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.mActivity, LoginActivity.class);
        fragment.mActivity.startActivity(intent);
        // This runs right after startActivity so that the transition applies to the login screen
        // launch.
        UiUtil.fadeTransition(fragment.mActivity);
    }
}
