/*
 * Submits the entered verification code on a worker thread, together with the activity's account
 * name, ID card, sid and token. A RuntimeException while sending becomes a VerifyCodeEvent with
 * status 2 and a tip.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.VerifyCodeEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class Step2VerifyCodeTask implements Runnable {
    /**
     * The code is fixed when the task is built, while the other values are read from the activity
     * when run executes.
     */
    final String code;
    final FastCreditReportRegisterStep2Activity owner;

    Step2VerifyCodeTask(FastCreditReportRegisterStep2Activity owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(owner.accountName, owner.idCard, code,
                    owner.sid, owner.token, new Step2VerifyCodeCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            VerifyCodeEvent event = new VerifyCodeEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(owner));
            EventBus.getDefault().post(event);
        } finally {
            // On every exit path, loading is hidden and submitting is cleared under the activity's
            // lock.
            owner.hideLoading();
            synchronized (owner.lock) {
                owner.submitting = false;
            }
        }
    }
}
