/*
 * Sends the step-two request with the activity's token and sid on a worker thread, and
 * Step2RegisterCallback reports the reply. A RuntimeException becomes a Step2RegisterEvent with
 * status 2 and a tip text.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.Step2RegisterEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 注册第二步请求
 */
class Step2RegisterTask implements Runnable {
    final FastCreditReportRegisterStep2Activity owner;

    Step2RegisterTask(FastCreditReportRegisterStep2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendFetch(owner.token, owner.sid,
                    new Step2RegisterCallback(this));
        } catch (RuntimeException runtimeException) {
            // Status 2 separates a local exception from a server error, which the callback reports
            // as status 1.
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            Step2RegisterEvent event = new Step2RegisterEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(owner));
            EventBus.getDefault().post(event);
        } finally {
            // Runs after success, a server error, or an exception alike, so the loading indicator
            // is hidden and the submitting flag is released.
            owner.hideLoading();
            synchronized (owner.lock) {
                owner.submitting = false;
            }
        }
    }
}
