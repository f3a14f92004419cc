/*
 * Runs the captcha request on a worker thread and passes a CheckCodeCallback that posts the
 * outcome. A RuntimeException thrown while sending becomes a CaptchaEvent with status 2 and a
 * user-facing tip. The finally block clears loadingCaptcha and hides the loading indicator only
 * once loadingUserName is also false, so the captcha load and the user-info load share one
 * indicator.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.CaptchaEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 获取验证码
 */
class CheckCodeTask implements Runnable {
    final FastCreditReportRegisterStep1Activity owner;

    CheckCodeTask(FastCreditReportRegisterStep1Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendEdit(new CheckCodeCallback(this));
        } catch (RuntimeException runtimeException) {
            // Status 2 marks a local exception, apart from status 1, which the callback uses for
            // server errors.
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            CaptchaEvent event = new CaptchaEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(owner));
            EventBus.getDefault().post(event);
        } finally {
            owner.loadingCaptcha = false;
            if (!owner.loadingUserName) {
                owner.hideLoading();
            }
        }
    }
}
