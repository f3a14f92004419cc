/*
 * Sends the login request from a worker thread with the username, password, captcha code and sid
 * that the fragment stored when the login button was pressed, and LoginCallback turns the result
 * into events. An AppException becomes a TYPE_LOGIN event with code 1 and a network-error message,
 * which the fragment toasts after ending its loading state.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.LoginEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class LoginRunnable implements Runnable {
    final HPFCreditReportLoginFragment fragment;

    LoginRunnable(HPFCreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().creditReportDoLogin(fragment.username, fragment.password, fragment.captchaCode, fragment.sid,
                new LoginCallback(this));
        } catch (AppException e) {
            e.printStackTrace();
            LoginEvent event = new LoginEvent();
            event.setType(LoginEvent.TYPE_LOGIN);
            event.setCode(1);
            event.setMessage("网络异常，请稍后重试！");
            EventBus.getDefault().post(event);
        }
    }
}
