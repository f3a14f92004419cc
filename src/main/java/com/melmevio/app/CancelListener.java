package com.melmevio.app;

import android.content.DialogInterface;

/**
 * 下载进度框被取消时停止下载
 */
class CancelListener implements DialogInterface.OnCancelListener {

    final AppUpdater owner;

    CancelListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.callback.cancel();
    }
}
