package com.melmevio.app;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 拒绝强制更新：关闭对话框并退出应用
 */
class ExitAppClickListener implements View.OnClickListener {

    final AppUpdater owner;
    final CommonDialog dialog;

    ExitAppClickListener(AppUpdater owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityStack.getInstance().finishAll(owner.context);
    }
}
