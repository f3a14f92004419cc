package com.melmevio.app;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 拒绝非强制更新：只关闭对话框
 */
class RefuseClickListener implements View.OnClickListener {

    final AppUpdater owner;
    final CommonDialog dialog;

    RefuseClickListener(AppUpdater owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
