package com.melmevio.ui.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 网页标题显示在页面的标题栏上
 */
class ActivityChromeClient extends WebChromeClient {
    final TextView titleView;

    ActivityChromeClient(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        titleView.setText(title);
    }
}
