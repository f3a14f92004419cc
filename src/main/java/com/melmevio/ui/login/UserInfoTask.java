package com.melmevio.ui.login;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.registlogin.MobileBandInfoResp;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（登录后获取用户的手机绑定信息），isBanded为"1"表示已绑定手机号
 */
class UserInfoTask implements Runnable, RespCallback {
    final LoginActivity activity;

    UserInfoTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getAccountService().getMobileBindInfo(this);
        } catch (AppException e) {
            onValues("", e.generateTips(activity));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        boolean banded = "1".equals(((MobileBandInfoResp) baseResp).getData().getIsBanded());
        activity.handler.sendEmptyMessage(banded ? LoginHandler.MOBILE_BANDED : LoginHandler.MOBILE_NOT_BANDED);
    }

    @Override
    public void onValues(String type, String value) {
        activity.handler.obtainMessage(LoginHandler.USER_INFO_FAILED, value).sendToTarget();
    }

    @Override
    public void onUpdate(String type, String value) {
        activity.handler.obtainMessage(LoginHandler.USER_INFO_FAILED, value).sendToTarget();
    }
}
