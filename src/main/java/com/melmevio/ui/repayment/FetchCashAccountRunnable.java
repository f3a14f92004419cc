/*
 * Starts the account-name lookup using the current session token and passes a
 * FetchCashAccountCallback to report the reply. If the request call throws an AppException, it
 * posts a type-1 CashAccountEvent with status 2 and a tip text built against the activity.
 */
package com.melmevio.ui.repayment;

import com.melmevio.CreditPersonApplication;
import com.melmevio.event.CashAccountEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class FetchCashAccountRunnable implements Runnable{
    final PaymentBankSetActivity activity;

    FetchCashAccountRunnable(PaymentBankSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
            NetServiceLocator.getUserService().getAccountName(token,
                    new FetchCashAccountCallback(FetchCashAccountRunnable.this));
        } catch (AppException e) {
            CashAccountEvent event = new CashAccountEvent();
            event.setType(1);
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            synchronized (activity.cashAccountLock) {
                activity.cashAccountLoading = false;
            }
        }
    }
}
