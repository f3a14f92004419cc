package com.melmevio.ui.fragment;

import android.view.View;
import android.webkit.WebView;

/**
 * 网页后退一页
 */
public class BackClickListener implements View.OnClickListener {
    final WebView webview;

    public BackClickListener(WebView webview) {
        this.webview = webview;
    }

    @Override
    public void onClick(View v) {
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }
}
