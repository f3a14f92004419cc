package com.melmevio.ui.login;

import com.melmevio.app.AppController;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.YrdAsInitVersionResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（登录后更新基本设置），取到的设置存入数据缓存的"as_version_data"。
 * 取设置失败不影响登录，无论结果如何都继续获取用户信息
 */
class FetchSettingsTask implements Runnable, RespCallback {
    final LoginActivity activity;

    FetchSettingsTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetServiceLocator.getLoginService().getUserAccountInfo(this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        AppController.getInstance().getDataCache().put("as_version_data", ((YrdAsInitVersionResp) baseResp).getData());
        activity.handler.sendEmptyMessage(LoginHandler.SETTINGS_DONE);
    }

    @Override
    public void onValues(String type, String value) {
        activity.handler.sendEmptyMessage(LoginHandler.SETTINGS_DONE);
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.handler.sendEmptyMessage(LoginHandler.SETTINGS_DONE);
    }
}
