package com.melmevio.app;

import android.text.format.Formatter;

import com.melmevio.util.ToastUtil;

import java.io.File;

import org.xutils.common.Callback;

/**
 * 安装包下载：进度交给UpdateHandler显示，完成后关闭进度框并安装
 */
class DownloadCallback implements Callback.ProgressCallback<File> {

    final AppUpdater owner;

    DownloadCallback(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        if (total > 0) {
            owner.progress = (int) (current * 100 / total);
            owner.downloadedSize = Formatter.formatFileSize(owner.context, current);
            owner.totalSize = Formatter.formatFileSize(owner.context, total);
            owner.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onSuccess(File result) {
        owner.dialog.innerDialog.dismiss();
        owner.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        owner.dialog.innerDialog.dismiss();
        ToastUtil.showText(owner.context, "下载失败，请稍后重试", ToastUtil.DURATION_SHORT);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
