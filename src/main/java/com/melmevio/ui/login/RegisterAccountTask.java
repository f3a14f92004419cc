package com.melmevio.ui.login;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（注册帐号），成功时帐号和登录令牌已由服务层保存
 */
class RegisterAccountTask implements Runnable, RespCallback {
    final RegisterCodeActivity activity;
    final String verifyCode;

    RegisterAccountTask(RegisterCodeActivity activity, String verifyCode) {
        this.activity = activity;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        NetServiceLocator.getAccountService().registerAccount(activity.mobile, activity.password, verifyCode,
                activity.verifyId, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        activity.handler.sendEmptyMessage(RegisterCodeHandler.REGISTERED);
    }

    @Override
    public void onValues(String type, String value) {
        activity.handler.obtainMessage(SendRegisterCodeTask.FAILED, value).sendToTarget();
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.handler.obtainMessage(SendRegisterCodeTask.FAILED, value).sendToTarget();
    }
}
