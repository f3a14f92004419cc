package com.melmevio.app;

import android.view.View;

import java.io.File;

/**
 * 删除已下载的安装包并重新下载
 */
class RedownloadClickListener implements View.OnClickListener {

    final AppUpdater owner;
    final File file;

    RedownloadClickListener(AppUpdater owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        file.delete();
        owner.showProgressDialog();
    }
}
