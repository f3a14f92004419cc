package com.melmevio.app;

import android.view.View;

/**
 * 取消下载并关闭进度框
 */
class CancelClickListener implements View.OnClickListener {

    final AppUpdater owner;

    CancelClickListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callback.cancel();
        owner.dialog.innerDialog.dismiss();
    }
}
