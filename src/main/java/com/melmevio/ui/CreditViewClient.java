package com.melmevio.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmevio.util.UiUtil;

/**
 * 页面内本站的链接仍在本页打开，别的网站的交给浏览器
 */
class CreditViewClient extends WebViewClient {
    final CreditWebView activity;

    CreditViewClient(CreditWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!UiUtil.openOtherSite(view, url)) {
            view.loadUrl(url);
        }
        return true;
    }
}
