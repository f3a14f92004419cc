package com.melmevio.ui.login;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 绑定手机号验证码页的UI事件处理：重发成功后换用新的verifyId并重新倒计时，
 * 绑定成功后进入登录后的流程，失败时提示服务器的信息
 */
class BandMobileCodeHandler extends Handler {
    static final int CODE_SENT = 1;
    static final int BANDED = 2;
    static final int FAILED = 3;

    final BandMobileCodeActivity activity;

    BandMobileCodeHandler(BandMobileCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        synchronized (activity.requestLock) {
            activity.requesting = false;
        }
        switch (msg.what) {
            case CODE_SENT:
                activity.verifyId = (String) msg.obj;
                activity.timer.start();
                break;
            case BANDED:
                activity.timer.cancel();
                activity.checkLogin();
                break;
            case FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
