package com.melmevio.ui.fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 按平台改写分享内容用的标题、链接和描述：微博用默认的内容(文本带链接、图片)，其余平台用自定义的
 * 标题和描述，链接里的平台为该平台名(小写)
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

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (!"SinaWeibo".equals(platform.getName())) {
            String url = fragment.getRealUrl(shareUrl, platform.getName().toLowerCase());
            paramsToShare.setTitle(customShareTitle);
            paramsToShare.setText(customShareDesc);
            paramsToShare.setUrl(url);
            paramsToShare.setTitleUrl(url);
        }
    }
}
