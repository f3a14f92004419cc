package com.melmevio.ui.hpf;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page links inside the web view and swaps in the error view (with its retry button) when the
 * page can't be loaded.
 */
class HpfWebViewClient extends WebViewClient {
    final HpfWebFragment fragment;

    HpfWebViewClient(HpfWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.setVisibility(View.GONE);
        fragment.bottomBar.setVisibility(View.GONE);
        fragment.loadErrorView.setVisibility(View.VISIBLE);
        if (fragment.imageView.getDrawable() instanceof AnimationDrawable) {
            fragment.loadingAnimation = (AnimationDrawable) fragment.imageView.getDrawable();
            fragment.loadingAnimation.start();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.loadErrorView.getVisibility() != View.VISIBLE) {
            fragment.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
