/*
 * Handles the forgot-pattern tap by showing a two-button dialog over the lock-pattern activity.
 * The left button closes it through CancelClickListener, and the confirm button hands off to
 * ReloginClickListener, which signs the user out and opens login.
 */
package com.melmevio.ui.lockPattern;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 忘记手势密码页面点击事件监听类
 */
class ForgetPatternListener implements View.OnClickListener {
    final LockPatternActivity activity;

    ForgetPatternListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(activity);
        dialog.messageText.setText("\u5fd8\u8bb0\u624b\u52bf\u5bc6\u7801\uff0c\u9700\u8981\u91cd\u65b0\u767b\u5f55");
        // 取消
        dialog.getLeftButton().setText("\u53d6\u6d88");
        // Both listeners get this listener and the same dialog, so they can reach the activity and
        // dismiss that dialog.
        dialog.getLeftButton().setOnClickListener(new CancelClickListener(this, dialog));
        // 重新登录
        dialog.getConfirmButton().setText("\u91cd\u65b0\u767b\u5f55");
        dialog.getConfirmButton().setOnClickListener(new ReloginClickListener(this, dialog));
    }
}
