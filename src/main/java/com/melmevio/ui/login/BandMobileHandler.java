package com.melmevio.ui.login;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

/**
 * 绑定手机号页的UI事件处理：验证码发送成功后进入验证码页，失败时提示服务器的信息
 */
class BandMobileHandler extends Handler {
    static final int CODE_SENT = 1;
    static final int CODE_FAILED = 2;

    final BandMobileActivity activity;

    BandMobileHandler(BandMobileActivity activity) {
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
                activity.gotoCodePage((String) msg.obj);
                break;
            case CODE_FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
