package com.melmevio.ui.fragment;

import android.view.View;

import com.melmevio.util.ToastUtil;

/**
 * 分享面板上的“复制链接”
 */
class CopyLinkListener implements View.OnClickListener {
    final ActivityFragment fragment;
    final String shareUrl;

    CopyLinkListener(ActivityFragment fragment, String shareUrl) {
        this.fragment = fragment;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        fragment.copyText(fragment.getRealUrl(shareUrl, "copy"));
        ToastUtil.showText(fragment.getActivity(), "链接已复制", ToastUtil.DURATION_SHORT);
    }
}
