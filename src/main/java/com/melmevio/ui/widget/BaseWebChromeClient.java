package com.melmevio.ui.widget;

import android.webkit.WebChromeClient;

/**
 * Base of the chrome clients set on a SwipeWebView; subclasses override what they need.
 */
public class BaseWebChromeClient extends WebChromeClient {
}
