package com.melmevio.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键不能关闭安装提示对话框
 */
class InstallDialogKeyListener implements DialogInterface.OnKeyListener {

    final AppUpdater owner;

    InstallDialogKeyListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
