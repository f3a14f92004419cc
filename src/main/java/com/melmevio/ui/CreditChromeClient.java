package com.melmevio.ui;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 记住最近加载页面的WebView，首页据此判断返回键是回到上一个网页还是退出
 */
public class CreditChromeClient extends WebChromeClient {

    private static WebView currentView;

    private final Activity activity;

    public CreditChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        currentView = view;
        super.onProgressChanged(view, newProgress);
    }

    /**
     * 没有可以后退的网页时即为首页
     */
    public static boolean isHomePage() {
        return currentView == null || !currentView.canGoBack();
    }

    public static void goBack() {
        if (currentView != null) {
            currentView.goBack();
        }
    }
}
