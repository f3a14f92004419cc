package com.melmevio.app;

import android.view.View;

/**
 * 安装已下载的安装包
 */
class InstallClickListener implements View.OnClickListener {

    final AppUpdater owner;

    InstallClickListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.installApk();
    }
}
