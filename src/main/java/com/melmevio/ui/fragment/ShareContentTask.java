package com.melmevio.ui.fragment;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.ShareContentResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 在后台线程取活动页的分享内容，结果交给fragment的mainHandler
 */
class ShareContentTask implements Runnable, RespErrorCallback {
    final ActivityFragment fragment;

    ShareContentTask(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NetServiceLocator.getUploadService().getShareContent(this);
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        fragment.shareContentData = ((ShareContentResp) baseResp).getData();
        fragment.mainHandler.sendEmptyMessage(1);
    }

    @Override
    public void onRespError(int code, String message) {
        fragment.mainHandler.sendEmptyMessage(2);
    }
}
