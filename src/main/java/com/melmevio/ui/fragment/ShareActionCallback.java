package com.melmevio.ui.fragment;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melmevio.util.ToastUtil;

/**
 * 分享结果的回调
 */
class ShareActionCallback implements PlatformActionListener {
    final ActivityFragment fragment;

    ShareActionCallback(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtil.showText(fragment.getActivity(), "分享成功", ToastUtil.DURATION_SHORT);
    }
}
