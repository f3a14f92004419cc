package com.melmevio.ui.login;

import android.os.Handler;
import android.os.Message;

import com.melmevio.R;
import com.melmevio.app.ActivityStack;
import com.melmevio.util.ToastUtil;

/**
 * 设置新密码页的UI事件处理：重置成功后关闭找回密码的各页，回到登录页用新密码登录
 */
class ResetPwdHandler extends Handler {
    static final int RESET = 1;
    static final int FAILED = 2;

    final NewPwdActivity activity;

    ResetPwdHandler(NewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        synchronized (activity.lock) {
            activity.requesting = false;
        }
        switch (msg.what) {
            case RESET:
                ToastUtil.showResource(activity, R.string.reset_pwd_success, ToastUtil.DURATION_SHORT);
                ActivityStack.getInstance().finishActivity(MsgCodeForPwdActivity.class);
                ActivityStack.getInstance().finishActivity(IdentifyIdCardActivity.class);
                ActivityStack.getInstance().finishActivity(EnsurePhoneOrMailActivity.class);
                activity.finish();
                break;
            case FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
            default:
                break;
        }
    }
}
