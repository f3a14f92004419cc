package com.melmevio.ui;

import android.app.Dialog;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.AccountApiImpl;

/**
 * 收到推送状态更新后在后台重新登录（以保存的长期令牌换取新令牌），结束时关闭进度框
 */
class LoginTask implements Runnable, RespCallback {

    final MainActivity activity;
    final String account;
    final String password;
    final boolean recoverPage;
    final Dialog progressDialog;

    LoginTask(MainActivity activity, String account, String password, boolean recoverPage, Dialog progressDialog) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.recoverPage = recoverPage;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        new AccountApiImpl().exchangeToken(CreditPersonApplication.getInstance().getAccountInfo().getExpiredToken(), this);
    }

    private void dismiss() {
        if (progressDialog != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        CreditPersonApplication.getInstance().setLoggedIn();
        dismiss();
    }

    @Override
    public void onValues(String type, String value) {
        dismiss();
    }

    @Override
    public void onUpdate(String type, String value) {
        dismiss();
    }
}
