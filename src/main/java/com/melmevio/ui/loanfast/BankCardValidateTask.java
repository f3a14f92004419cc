/*
 * Sends the activity's ID number and card number through the upload service, with
 * BankValidateCallback taking the answer. It turns a runtime failure into an AppException that the
 * activity's handler displays.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class BankCardValidateTask implements Runnable {
    final BankCardValidateAvtivity activity;

    BankCardValidateTask(BankCardValidateAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendDelete(
                    activity.getApplicationContext(), activity.idNumber, activity.cardNumber,
                    new BankValidateCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(activity, activity.handler);
            e.printStackTrace();
        } finally {
            // Cleared under the same lock the activity uses, as soon as the call returns or fails,
            // so the submit button works again even if no answer has arrived yet.
            synchronized (activity.submitLock) {
                activity.submitting = false;
            }
        }
    }
}
