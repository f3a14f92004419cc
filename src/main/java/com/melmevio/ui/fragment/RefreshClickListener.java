package com.melmevio.ui.fragment;

import android.view.View;
import android.webkit.WebView;

/**
 * 重新加载网页
 */
public class RefreshClickListener implements View.OnClickListener {
    final WebView webview;

    public RefreshClickListener(WebView webview) {
        this.webview = webview;
    }

    @Override
    public void onClick(View v) {
        webview.reload();
    }
}
