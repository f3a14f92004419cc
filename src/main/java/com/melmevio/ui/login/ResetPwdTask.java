package com.melmevio.ui.login;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.NewPwdResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（重置密码）
 */
class ResetPwdTask implements Runnable, RespErrorCallback {
    final NewPwdActivity activity;
    final String password;

    ResetPwdTask(NewPwdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void run() {
        NetServiceLocator.getContactService().resetPassword(activity.batchNo, activity.passportId, password, this);
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        activity.resetResult = ((NewPwdResp) baseResp).getData();
        activity.handler.sendEmptyMessage(ResetPwdHandler.RESET);
    }

    @Override
    public void onRespError(int code, String message) {
        activity.handler.obtainMessage(ResetPwdHandler.FAILED, message).sendToTarget();
    }
}
