package com.melmevio.app;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 立即更新：安装包不存在时开始下载
 */
class UpdateNowClickListener implements View.OnClickListener {

    final AppUpdater owner;
    final CommonDialog dialog;

    UpdateNowClickListener(AppUpdater owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (owner.needsDownload()) {
            owner.showProgressDialog();
        }
    }
}
