package com.melmevio.ui.fragment;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 按平台改写分享内容用的标题、链接和描述
 */
class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    final ActivityFragment fragment;
    final String customShareTitle;
    final String shareUrl;
    final String customShareDesc;

    ShareCustomizeCallback(ActivityFragment fragment, String customShareTitle, String shareUrl,
            String customShareDesc) {
        this.fragment = fragment;
        this.customShareTitle = customShareTitle;
        this.shareUrl = shareUrl;
        this.customShareDesc = customShareDesc;
    }
}
