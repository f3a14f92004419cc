package com.melmevio.ui.login;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.GainMsgOrMailCodeResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（找回密码时发送短信或邮件验证码）
 */
class ResendCodeTask implements Runnable, RespErrorCallback {
    final MsgCodeForPwdActivity activity;

    ResendCodeTask(MsgCodeForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetServiceLocator.getContactService().requestSmsCode(activity.accountValue, this);
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        activity.gainCodeResult = ((GainMsgOrMailCodeResp) baseResp).getData();
        activity.handler.sendEmptyMessage(MsgCodeHandler.CODE_SENT);
    }

    @Override
    public void onRespError(int code, String message) {
        activity.handler.obtainMessage(MsgCodeHandler.FAILED, message).sendToTarget();
    }
}
