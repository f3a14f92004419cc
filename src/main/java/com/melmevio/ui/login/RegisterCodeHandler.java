package com.melmevio.ui.login;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 注册验证码页的UI事件处理：重发成功后换用新的verifyId并重新倒计时，注册成功后进入登录后的流程，
 * 失败时提示服务器的信息
 */
class RegisterCodeHandler extends Handler {
    static final int REGISTERED = 3;

    final RegisterCodeActivity activity;

    RegisterCodeHandler(RegisterCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        synchronized (activity.requestLock) {
            activity.requesting = false;
        }
        switch (msg.what) {
            case SendRegisterCodeTask.CODE_SENT:
                activity.verifyId = (String) msg.obj;
                activity.timer.start();
                break;
            case REGISTERED:
                activity.timer.cancel();
                activity.onRegistered();
                break;
            case SendRegisterCodeTask.FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
