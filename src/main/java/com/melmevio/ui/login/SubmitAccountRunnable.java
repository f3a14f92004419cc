package com.melmevio.ui.login;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.VertifyUserInfoByImgCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（校验找回密码的帐号和图片验证码）
 */
class SubmitAccountRunnable implements Runnable, RespErrorCallback {
    final EnsurePhoneOrMailActivity activity;
    final String account;
    final String verifyCode;

    SubmitAccountRunnable(EnsurePhoneOrMailActivity activity, String account, String verifyCode) {
        this.activity = activity;
        this.account = account;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        NetServiceLocator.getContactService().checkUserInfo(account, verifyCode, this);
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        activity.account = account;
        activity.resultData = ((VertifyUserInfoByImgCodeResp) baseResp).getData();
        activity.handler.sendEmptyMessage(EnsureAccountHandler.ACCOUNT_CHECKED);
    }

    @Override
    public void onRespError(int code, String message) {
        activity.handler.obtainMessage(EnsureAccountHandler.FAILED, message).sendToTarget();
    }
}
