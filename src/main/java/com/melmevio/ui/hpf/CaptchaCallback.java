/*
 * Turns the outcome of the captcha request into a LoginEvent of type TYPE_CAPTCHA on the default
 * EventBus, which the login fragment receives on the main thread. Code 0 carries the response
 * data, code 2 carries the error message from onValues, and code 1 carries the update message from
 * onUpdate.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCreditReportLoginResp;
import com.melmevio.event.LoginEvent;

import de.greenrobot.event.EventBus;

class CaptchaCallback implements RespCallback {
    final CaptchaRunnable captchaTask;

    CaptchaCallback(CaptchaRunnable captchaTask) {
        this.captchaTask = captchaTask;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LoginEvent event = new LoginEvent();
        // The cast assumes the credit service hands back an HPFCreditReportLoginResp for this
        // request; any other type throws ClassCastException.
        HPFCreditReportLoginResp loginResp = (HPFCreditReportLoginResp) baseResp;
        event.setType(LoginEvent.TYPE_CAPTCHA);
        event.setCode(0);
        event.setData(loginResp.getData());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String errorCode, String errorMessage) {
        LoginEvent event = new LoginEvent();
        event.setType(LoginEvent.TYPE_CAPTCHA);
        event.setMessage(errorMessage);
        event.setCode(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String what, String msg) {
        LoginEvent event = new LoginEvent();
        event.setType(LoginEvent.TYPE_CAPTCHA);
        event.setMessage(msg);
        event.setCode(1);
        EventBus.getDefault().post(event);
    }
}
