package com.melmevio.ui.login;

import android.os.Handler;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.registlogin.RegistVerifyCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（注册时发送短信验证码，注册页和验证码页的重发共用）。
 * 成功时向handler发CODE_SENT，obj为verifyId；失败时发FAILED，obj为服务器的信息
 */
class SendRegisterCodeTask implements Runnable, RespCallback {
    static final int CODE_SENT = 1;
    static final int FAILED = 2;

    final Handler handler;
    final String mobile;
    final String kaptchaCode;

    SendRegisterCodeTask(Handler handler, String mobile, String kaptchaCode) {
        this.handler = handler;
        this.mobile = mobile;
        this.kaptchaCode = kaptchaCode;
    }

    @Override
    public void run() {
        NetServiceLocator.getAccountService().sendRegisterCode(mobile, kaptchaCode, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String verifyId = ((RegistVerifyCodeResp) baseResp).getData().getVerifyId();
        handler.obtainMessage(CODE_SENT, verifyId).sendToTarget();
    }

    @Override
    public void onValues(String type, String value) {
        handler.obtainMessage(FAILED, value).sendToTarget();
    }

    @Override
    public void onUpdate(String type, String value) {
        handler.obtainMessage(FAILED, value).sendToTarget();
    }
}
