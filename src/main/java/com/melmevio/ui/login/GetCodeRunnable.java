package com.melmevio.ui.login;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（绑定手机号时发送验证码），成功时把verifyId交给BandMobileHandler
 */
class GetCodeRunnable implements Runnable, RespCallback {
    final BandMobileActivity activity;
    final String mobile;

    GetCodeRunnable(BandMobileActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        NetServiceLocator.getAccountService().sendBindCode(mobile, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String verifyId = ((RegistVerifyCodeResp) baseResp).getData().getVerifyId();
        activity.handler.obtainMessage(BandMobileHandler.CODE_SENT, verifyId).sendToTarget();
    }

    @Override
    public void onValues(String type, String value) {
        activity.handler.obtainMessage(BandMobileHandler.CODE_FAILED, value).sendToTarget();
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.handler.obtainMessage(BandMobileHandler.CODE_FAILED, value).sendToTarget();
    }
}
