package com.melmevio.ui.login;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（绑定手机号时重新发送验证码），成功时把新的verifyId交给BandMobileCodeHandler
 */
class ResendCodeRunnable implements Runnable, RespCallback {
    final BandMobileCodeActivity activity;
    final String mobile;

    ResendCodeRunnable(BandMobileCodeActivity activity, String mobile) {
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
        activity.handler.obtainMessage(BandMobileCodeHandler.CODE_SENT, verifyId).sendToTarget();
    }

    @Override
    public void onValues(String type, String value) {
        activity.handler.obtainMessage(BandMobileCodeHandler.FAILED, value).sendToTarget();
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.handler.obtainMessage(BandMobileCodeHandler.FAILED, value).sendToTarget();
    }
}
