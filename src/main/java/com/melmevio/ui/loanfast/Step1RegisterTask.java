/*
 * Sends the step-one registration on a worker thread with the account name, ID card, captcha and
 * sid, and Step1RegisterCallback reports the reply. A RuntimeException while sending becomes a
 * RegisterEvent with status 2 and a tip text built from the activity.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.RegisterEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 注册操作
 */
class Step1RegisterTask implements Runnable {
    final FastCreditReportRegisterStep1Activity owner;
    private final String accountName;

    Step1RegisterTask(FastCreditReportRegisterStep1Activity owner) {
        this.owner = owner;
        this.accountName = owner.accountNameInput.getText().toString().trim();
    }

    @Override
    public void run() {
        try {
            // The account name is read from the input and trimmed when the task is created. idCard,
            // captcha and sid come from activity fields.
            NetServiceLocator.getUploadService().sendRequest(
                    accountName, owner.idCard,
                    owner.captcha, owner.sid, new Step1RegisterCallback(this));
        } catch (RuntimeException runtimeException) {
            // Status 2 separates a local exception from the server error that the callback reports
            // as status 1.
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            RegisterEvent event = new RegisterEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(owner));
            EventBus.getDefault().post(event);
        } finally {
            // Runs on success, on a server error, and on an exception alike, so the loading
            // indicator is hidden and submitting is reset in every case, even if the callback has
            // already reset it.
            owner.hideLoading();
            synchronized (owner.lock) {
                owner.submitting = false;
            }
        }
    }
}
