package com.melmevio.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给浏览器
 */
class ActivityDownloadListener implements DownloadListener {
    final Fragment fragment;

    ActivityDownloadListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
