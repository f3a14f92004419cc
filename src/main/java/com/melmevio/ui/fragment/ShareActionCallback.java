package com.melmevio.ui.fragment;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果的回调
 */
class ShareActionCallback implements PlatformActionListener {
    final ActivityFragment fragment;

    ShareActionCallback(ActivityFragment fragment) {
        this.fragment = fragment;
    }
}
