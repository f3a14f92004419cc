package com.melmevio.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmevio.CreditPersonApplication;
import com.melmevio.util.UiUtil;

/**
 * 页面内本站的链接仍在本页打开，别的网站的交给浏览器；页面加载完后，登录用户可以分享
 */
class ActivityWebViewClient extends WebViewClient {
    final ActivityFragment fragment;

    ActivityWebViewClient(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return UiUtil.openOtherSite(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            fragment.action_right.setVisibility(View.VISIBLE);
        }
    }
}
