package com.melmevio.ui.hpf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download the page starts is handed to the system (the browser) by its URL.
 */
class HpfDownloadListener implements DownloadListener {
    final HpfWebFragment fragment;

    HpfDownloadListener(HpfWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
