/*
 * Sends the entered card number and phone to the bank-limit check, and BankLimitCallback handles
 * the reply. The constructor snapshots the card, bank-name and phone fields, so edits made after
 * creation do not change what run() sends. run() stores the card number and bank name on the
 * activity before issuing the request.
 */
package com.melmevio.ui.repayment;

import com.melmevio.event.BankLimitEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.AppUtils;

import de.greenrobot.event.EventBus;

class SubmitBankLimitRunnable implements Runnable {
    final PaymentBankSetActivity activity;
    private final String cardNumberText;
    private final String bankNameText;
    private final String phoneText;

    SubmitBankLimitRunnable(PaymentBankSetActivity activity) {
        this.activity = activity;
        this.cardNumberText = activity.cardNumberInput.getText().toString();
        this.bankNameText = activity.bankNameInput.getText().toString();
        this.phoneText = activity.phoneInput.getText().toString();
    }

    @Override
    public void run() {
        try {
            // The space-stripped card number is stored on the activity, and that stored value is
            // what gets sent.
            activity.cardNumber = AppUtils.removeSpaces(cardNumberText);
            activity.bankName = bankNameText;
            NetServiceLocator.getDataService().checkStatus(
                    AppUtils.removeSpaces(activity.cardNumber),
                    phoneText,
                    new BankLimitCallback(SubmitBankLimitRunnable.this));
        } catch (AppException e) {
            // An AppException becomes a BankLimitEvent with status 2 and a tip text built against
            // the activity.
            BankLimitEvent event = new BankLimitEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            // Whether the call returned or threw, the loading indicator is hidden and
            // bankLimitLoading is cleared under bankLimitLock.
            activity.dismissLoading();

            synchronized (activity.bankLimitLock) {
                activity.bankLimitLoading = false;
            }
        }
    }
}
