package com.melmevio.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.melmevio.entity.json.ShareContentResp;
import com.melmevio.util.ToastUtil;

/**
 * 分享内容取到后打开分享面板；1为成功，2为失败
 */
class MainHandler extends Handler {
    final ActivityFragment fragment;

    MainHandler(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (fragment.mLock) {
            fragment.inProcess = false;
        }
        if (msg.what == 1) {
            ShareContentResp.ShareContentData data = fragment.shareContentData;
            fragment.showShare(data.getShareTitle(), data.getShareImgUrl(), data.getShareUrl(),
                    data.getShareContent(), data.getCustomShareTitle(), data.getCustomShareDesc());
        } else {
            ToastUtil.showText(fragment.getActivity(), "获取分享内容失败", ToastUtil.DURATION_SHORT);
        }
    }
}
