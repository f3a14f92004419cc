package com.melmevio.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接仍在本页打开
 */
class CreditViewClient extends WebViewClient {
    final CreditWebView activity;

    CreditViewClient(CreditWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
