package com.melmevio.ui.login;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.VertifyMsgCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（校验找回密码的短信或邮件验证码），批次号是发送验证码时返回的
 */
class SubmitCodeTask implements Runnable, RespErrorCallback {
    final MsgCodeForPwdActivity activity;
    final String code;

    SubmitCodeTask(MsgCodeForPwdActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        NetServiceLocator.getContactService().verifySmsCode(activity.sessionToken, code, this);
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        activity.verifyCodeResult = ((VertifyMsgCodeResp) baseResp).getData();
        activity.handler.sendEmptyMessage(MsgCodeHandler.CODE_VERIFIED);
    }

    @Override
    public void onRespError(int code, String message) {
        activity.handler.obtainMessage(MsgCodeHandler.FAILED, message).sendToTarget();
    }
}
