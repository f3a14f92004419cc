package com.melmevio.app;

import android.content.DialogInterface;

/**
 * 强制更新的下载被取消时停止下载并退出应用
 */
class ForceCancelListener implements DialogInterface.OnCancelListener {

    final AppUpdater owner;

    ForceCancelListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.callback.cancel();
        ActivityStack.getInstance().finishAll(owner.context);
    }
}
