package com.melmevio.app;

import android.view.View;

/**
 * 取消强制更新的下载：停止下载并退出应用
 */
class ForceCancelClickListener implements View.OnClickListener {

    final AppUpdater owner;

    ForceCancelClickListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callback.cancel();
        owner.dialog.innerDialog.dismiss();
        ActivityStack.getInstance().finishAll(owner.context);
    }
}
