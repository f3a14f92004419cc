package com.melmevio.ui.login;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.registlogin.RegisterImageCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（注册时获取图形验证码，以及发送短信验证码前是否需要输入它）
 */
class RegisterCaptchaTask implements Runnable, RespCallback {
    final RegisterActivity activity;

    RegisterCaptchaTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetServiceLocator.getAccountService().fetchCaptcha(this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        activity.handler.obtainMessage(RegisterHandler.CAPTCHA_LOADED, ((RegisterImageCodeResp) baseResp).getData())
                .sendToTarget();
    }

    @Override
    public void onValues(String type, String value) {
        activity.handler.obtainMessage(RegisterHandler.CAPTCHA_FAILED, value).sendToTarget();
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.handler.obtainMessage(RegisterHandler.CAPTCHA_FAILED, value).sendToTarget();
    }
}
