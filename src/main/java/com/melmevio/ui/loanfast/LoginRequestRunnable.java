/*
 * Sends the login request on a worker thread, using the account, password, captcha and sid the
 * fragment captured at the click, with LoginRequestCallback handling the reply. A RuntimeException
 * becomes LoginEvent2 state 2 with an AppException message, or a fixed message when the fragment
 * has no activity.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.LoginEvent2;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class LoginRequestRunnable
        implements Runnable {
    final CreditReportLoginFragment fragment;

    LoginRequestRunnable(CreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendBatch(this.fragment.getActivity(), this.fragment.accountName, this.fragment.password, this.fragment.captchaCode, this.fragment.sid, new LoginRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();

            LoginEvent2 event = new LoginEvent2();
            event.setState(2);
            if (this.fragment.getActivity() != null) {
                event.setMessage(e.generateTips(this.fragment.getActivity()));
            } else {
                event.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(event);
        } finally {
            // Whatever the outcome, this ends the loading state begun in startLogin and clears
            // loginInProgress. That covers the exception path, where no callback may have cleared
            // the flag.
            this.fragment.end();
            synchronized (this.fragment.loginLock) {
                this.fragment.loginInProgress = false;
            }
        }
    }
}
