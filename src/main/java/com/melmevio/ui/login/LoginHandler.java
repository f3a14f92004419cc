package com.melmevio.ui.login;

import android.os.Handler;
import android.os.Message;

/**
 * 登录页的UI事件处理：登录成功后依次更新基本设置、获取用户信息，
 * 再按是否绑定手机号进入绑定手机页或手势密码的设置
 */
class LoginHandler extends Handler {
    static final int LOGIN_SUCCESS = 1;
    static final int LOGIN_FAILED = 2;
    static final int SETTINGS_DONE = 3;
    static final int MOBILE_BANDED = 4;
    static final int MOBILE_NOT_BANDED = 5;
    static final int USER_INFO_FAILED = 6;

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        switch (msg.what) {
            case LOGIN_SUCCESS:
                synchronized (activity.lock) {
                    activity.requesting = false;
                }
                activity.fetchSettings();
                break;
            case LOGIN_FAILED:
                synchronized (activity.lock) {
                    activity.requesting = false;
                }
                // 显示服务器返回的错误信息，如密码错误
                activity.showErrorDialog((String) msg.obj);
                break;
            case SETTINGS_DONE:
                activity.fetchUserInfo();
                break;
            case MOBILE_BANDED:
                activity.routeAfterLogin();
                break;
            case MOBILE_NOT_BANDED:
                activity.goBandMobile();
                break;
            case USER_INFO_FAILED:
                activity.showErrorDialog((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
