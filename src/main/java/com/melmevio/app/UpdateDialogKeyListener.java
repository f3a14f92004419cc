package com.melmevio.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 强制更新时返回键不能关闭更新对话框
 */
class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {

    final AppUpdater owner;

    UpdateDialogKeyListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
