package com.melmevio.ui.login;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（提交验证码绑定手机号）
 */
class VerifyCodeRunnable implements Runnable, RespCallback {
    final BandMobileCodeActivity activity;
    final String verifyCode;

    VerifyCodeRunnable(BandMobileCodeActivity activity, String verifyCode) {
        this.activity = activity;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        NetServiceLocator.getAccountService().bindMobile(activity.mobile, verifyCode, activity.verifyId, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        activity.handler.sendEmptyMessage(BandMobileCodeHandler.BANDED);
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
