package com.melmevio.ui;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.util.PushUtil;

/**
 * 首页自动登录的结果：成功时记为已登录，推送别名换成用户，刷新首页的账号；结束后允许再次自动登录
 */
class AutoLoginCallback implements RespCallback {

    final MainActivity activity;

    AutoLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    private void finish() {
        synchronized (activity.lock) {
            activity.loggingIn = false;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        CreditPersonApplication.getInstance().setLoggedIn();
        finish();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PushUtil.refreshPushAlias(activity);
                activity.refreshAccount();
            }
        });
    }

    @Override
    public void onValues(String type, String value) {
        finish();
    }

    @Override
    public void onUpdate(String type, String value) {
        finish();
    }
}
