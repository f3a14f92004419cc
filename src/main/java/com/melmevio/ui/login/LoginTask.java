package com.melmevio.ui.login;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（帐号登录），结果交给LoginHandler
 */
class LoginTask implements Runnable, RespCallback {
    final LoginActivity activity;
    final String account;
    final String password;

    LoginTask(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        NetServiceLocator.getAccountService().loginAccount(account, password, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        activity.handler.sendEmptyMessage(LoginHandler.LOGIN_SUCCESS);
    }

    @Override
    public void onValues(String type, String value) {
        activity.handler.obtainMessage(LoginHandler.LOGIN_FAILED, value).sendToTarget();
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.handler.obtainMessage(LoginHandler.LOGIN_FAILED, value).sendToTarget();
    }
}
