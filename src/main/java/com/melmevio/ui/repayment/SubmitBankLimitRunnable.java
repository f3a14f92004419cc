package com.melmevio.ui.repayment;

import com.melmevio.event.BankLimitEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * Queries the limit for the entered card and bank, storing both inputs on the activity first.
 */
class SubmitBankLimitRunnable implements Runnable {
    final PaymentBankSetActivity activity;

    SubmitBankLimitRunnable(PaymentBankSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Spaces are stripped before the card number is stored, so "1234 5678" becomes
            // "12345678". The second strip on the request then finds none.
            activity.cardNumber = AppUtils.removeSpaces(activity.cardNumberInput.getText().toString());
            activity.bankName = activity.bankNameInput.getText().toString();
            NetServiceLocator.getDataService().checkStatus(
                    AppUtils.removeSpaces(activity.cardNumber),
                    activity.phoneInput.getText().toString(),
                    new BankLimitCallback(SubmitBankLimitRunnable.this));
        } catch (AppException e) {
            // Status 2 reports an exception thrown before any response.
            BankLimitEvent event = new BankLimitEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            activity.dismissLoading();

            synchronized (activity.bankLimitLock) {
                activity.bankLimitLoading = false;
            }
        }
    }
}
