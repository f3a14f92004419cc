package com.melmevio.ui.login;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 找回密码验证码页的UI事件处理：发送成功后记下批次号并开始重发倒计时，
 * 验证码通过后进入设置新密码，失败时提示服务器的信息
 */
class MsgCodeHandler extends Handler {
    static final int CODE_SENT = 1;
    static final int CODE_VERIFIED = 2;
    static final int FAILED = 3;

    final MsgCodeForPwdActivity activity;

    MsgCodeHandler(MsgCodeForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        synchronized (activity.lock) {
            activity.requesting = false;
        }
        switch (msg.what) {
            case CODE_SENT:
                activity.sessionToken = activity.gainCodeResult.getBatchNo();
                activity.countDownTimer.start();
                break;
            case CODE_VERIFIED:
                NewPwdActivity.start(activity, activity.sessionToken, activity.passportId);
                break;
            case FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
