package com.melmevio.ui.login;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 找回密码身份证验证页的UI事件处理：通过后获取短信或邮件验证码，未通过时提示原因
 */
class IdentifyIdCardHandler extends Handler {
    static final int VERIFIED = 1;
    static final int FAILED = 2;

    final IdentifyIdCardActivity activity;

    IdentifyIdCardHandler(IdentifyIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        synchronized (activity.lock) {
            activity.requesting = false;
        }
        switch (msg.what) {
            case VERIFIED:
                if (activity.idCardResult.isPass()) {
                    MsgCodeForPwdActivity.start(activity, activity.passportId);
                } else {
                    ToastUtil.showText(activity, activity.idCardResult.getPrompt(), ToastUtil.DURATION_SHORT);
                }
                break;
            case FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
