/*
 * Requests the user's identity details on a worker thread, and UserNameCardCallback reports the
 * reply. A RuntimeException becomes a UserNameCardEvent with status 2 and a tip. The finally block
 * clears loadingUserName and hides loading only if loadingCaptcha is also false, matching
 * CheckCodeTask so that whichever load finishes last hides the shared indicator.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.UserNameCardEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class UserNameCardTask implements Runnable {
    final FastCreditReportRegisterStep1Activity owner;

    UserNameCardTask(FastCreditReportRegisterStep1Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendDelete(
                    new UserNameCardCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            UserNameCardEvent event = new UserNameCardEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(owner));
            EventBus.getDefault().post(event);
        } finally {
            owner.loadingUserName = false;
            if (!owner.loadingCaptcha) {
                owner.hideLoading();
            }
        }
    }
}
