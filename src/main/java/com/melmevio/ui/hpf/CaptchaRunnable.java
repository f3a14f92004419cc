/*
 * Runs the captcha request off the main thread, passing a CaptchaCallback to the credit service.
 * If the call throws AppException, it posts a TYPE_CAPTCHA event with code 1 and a network-error
 * message, so the fragment still ends its loading state and shows the refresh link.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.LoginEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CaptchaRunnable implements Runnable {
    final HPFCreditReportLoginFragment fragment;

    CaptchaRunnable(HPFCreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().loginCheckCode(new CaptchaCallback(this));
        } catch (AppException e) {
            e.printStackTrace();
            LoginEvent event = new LoginEvent();
            event.setType(LoginEvent.TYPE_CAPTCHA);
            event.setCode(1);
            event.setMessage("网络异常，请稍后重试！");
            EventBus.getDefault().post(event);
        }
    }
}
