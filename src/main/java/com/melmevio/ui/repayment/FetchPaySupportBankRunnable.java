/*
 * Requests the supported-bank data, and PaySupportBankCallback handles the reply. If the request
 * call throws an AppException, it posts a PaySupportBankEvent with status 2 and a tip text built
 * against the activity.
 */
package com.melmevio.ui.repayment;

import com.melmevio.event.PaySupportBankEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class FetchPaySupportBankRunnable implements Runnable {
    final PaymentBankSetActivity activity;

    FetchPaySupportBankRunnable(PaymentBankSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getDataService().getCount(
                    new PaySupportBankCallback(FetchPaySupportBankRunnable.this));
        } catch (AppException e) {
            PaySupportBankEvent event = new PaySupportBankEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            // Whether the call returned or threw, the loading indicator is hidden and
            // payBankLoading is cleared under payBankLock.
            activity.dismissLoading();

            synchronized (activity.payBankLock) {
                activity.payBankLoading = false;
            }
        }
    }
}
