package com.melmevio.ui.login;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;

import com.melmevio.entity.registlogin.RegisterImageCode;
import com.melmevio.util.ToastUtil;

/**
 * 注册页的UI事件处理：按结果显示或隐藏图形验证码；短信验证码发送成功后进入验证码页，
 * 失败时提示服务器的信息并重新获取图形验证码
 */
class RegisterHandler extends Handler {
    static final int CAPTCHA_LOADED = 3;
    static final int CAPTCHA_FAILED = 4;

    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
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
                RegisterImageCode imageCode = (RegisterImageCode) msg.obj;
                activity.needCaptcha = imageCode != null && imageCode.getIsNeedCaptcha() == 1;
                activity.captchaLayout.setVisibility(activity.needCaptcha ? View.VISIBLE : View.GONE);
                if (activity.needCaptcha) {
                    // 图形验证码是Base64编码的图片
                    byte[] bytes = Base64.decode(imageCode.getKaptchaInfo().getKaptcha(), Base64.DEFAULT);
                    activity.captchaImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    activity.captchaInput.setText("");
                }
                break;
            case CAPTCHA_FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                break;
            case SendRegisterCodeTask.CODE_SENT:
                RegisterCodeActivity.start(activity, activity.mobile, activity.password, (String) msg.obj);
                break;
            case SendRegisterCodeTask.FAILED:
                ToastUtil.showText(activity, (String) msg.obj, ToastUtil.DURATION_SHORT);
                // 服务器可能改为要求图形验证码，重新获取一次
                activity.requestCaptcha();
                break;
            default:
                break;
        }
    }
}
