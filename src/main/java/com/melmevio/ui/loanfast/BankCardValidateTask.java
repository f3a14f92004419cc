package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Runs the bank card validation call off the UI thread. The result comes back through
 * BankValidateCallback.
 */
class BankCardValidateTask implements Runnable {
    final BankCardValidateActivity activity;

    BankCardValidateTask(BankCardValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().validateBankCard(
                    activity.getApplicationContext(), activity.cardNumber, activity.cardPhone,
                    new BankValidateCallback(this));
        } catch (AppException e) {
            e.handleAppEx(activity, activity.validateHandler);
            e.printStackTrace();
        } finally {
            // Runs whether the call returned or threw, so the busy flag is always cleared under
            // the activity's lock and a new validation can start.
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
