/*
 * Handles AppUpdater's numbered messages on the thread the handler is bound to: 0 shows the
 * SD-card toast, 1 copies the owner's progress fields onto its progress views, and 2 installs the
 * package and then calls onLaunch.
 */
package com.melmevio.app;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

class UpdateHandler extends Handler {

    final AppUpdater owner;

    UpdateHandler(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                ToastUtil.showText(owner.context, "无法下载安装文件，请检查SD卡是否挂载",
                        ToastUtil.DURATION_SHORT);
                break;
            case 1:
                // Needs showProgressDialog to have run first, since that is where progressBar and
                // progressText are set.
                owner.progressBar.setProgress(owner.progress);
                owner.progressText.setText(owner.downloadedSize + "/" + owner.totalSize);
                break;
            case 2:
                owner.installApk();
                // onLaunch runs after the installer has been started.
                AppController.getInstance().onLaunch();
                break;
        }
    }
}
