package com.melmevio.ui.login;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FindPwdImgCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（找回密码的图片验证码）
 */
class CaptchaRunnable implements Runnable, RespErrorCallback {
    final EnsurePhoneOrMailActivity activity;

    CaptchaRunnable(EnsurePhoneOrMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetServiceLocator.getContactService().fetchPasswordCaptcha(this);
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        activity.findPwdImgCode = ((FindPwdImgCodeResp) baseResp).getData();
        activity.handler.sendEmptyMessage(EnsureAccountHandler.CAPTCHA_LOADED);
    }

    @Override
    public void onRespError(int code, String message) {
        activity.handler.obtainMessage(EnsureAccountHandler.FAILED, message).sendToTarget();
    }
}
