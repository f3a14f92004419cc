/*
 * Sends the registration request for a phone number and code on a worker thread, with
 * RegisterRequestCallback handling the reply. A RuntimeException becomes ApiResultEvent state 2
 * with a message from AppException. The loading indicator is dismissed in finally, after success,
 * server error or exception.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.ApiResultEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class RegisterRequestRunnable
        implements Runnable {
    final FastCreditReportQuestionActivity activity;
    final String registerPhone;
    final String registerCode;

    RegisterRequestRunnable(FastCreditReportQuestionActivity activity, String phone, String code) {
        this.activity = activity;
        this.registerPhone = phone;
        this.registerCode = code;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendFetch(this.activity.getApplicationContext(), this
                    .registerPhone, this.registerCode, new RegisterRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();

            ApiResultEvent event = new ApiResultEvent();
            event.setState(2);
            // The activity is passed directly as the context here, with no null check and no fixed
            // fallback message.
            event.setMessage(e.generateTips(this.activity));
            EventBus.getDefault().post(event);
        } finally {
            this.activity.dismissLoading();
        }
    }
}
