package com.melmevio.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 强制更新时返回键不能关闭下载进度框
 */
class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {

    final AppUpdater owner;

    ProgressDialogKeyListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
