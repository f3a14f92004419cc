package com.melmevio.ui.login;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.util.ToastUtil;

/**
 * 找回密码确认帐号页的UI事件处理：显示图片验证码；帐号校验通过后记下帐号，
 * 实名用户先验证身份证，其他用户直接获取短信或邮件验证码
 */
class EnsureAccountHandler extends Handler {
    static final int CAPTCHA_LOADED = 1;
    static final int ACCOUNT_CHECKED = 2;
    static final int FAILED = 3;

    final EnsurePhoneOrMailActivity activity;

    EnsureAccountHandler(EnsurePhoneOrMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        synchronized (activity.requestLock) {
            activity.requesting = false;
        }
        switch (msg.what) {
            case CAPTCHA_LOADED:
                // 图片验证码是Base64编码的图片
                byte[] bytes = Base64.decode(activity.findPwdImgCode.getKaptcha(), Base64.DEFAULT);
                activity.clearButton.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                break;
            case ACCOUNT_CHECKED:
                // 后面的步骤从帐号存储中取出帐号
                PreferenceStore.getInstance(activity).saveAccount(activity.account);
                String passportId = activity.resultData.getPassportId();
                if (activity.resultData.isCertifyUser()) {
                    IdentifyIdCardActivity.start(activity, passportId);
                } else {
                    MsgCodeForPwdActivity.start(activity, passportId);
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
