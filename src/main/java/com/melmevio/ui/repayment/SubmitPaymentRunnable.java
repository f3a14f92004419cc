/*
 * Builds and sends the full repayment request from the activity's amounts and card details, and
 * SubmitPaymentCallback handles the reply. The amount sent is the smaller of repayAmount and
 * remainAmount. The deduction flag is sent as "false" unless deductAmount is positive. An
 * AppException clears paying and is posted as a PayCheckEvent with status 2.
 */
package com.melmevio.ui.repayment;

import com.melmevio.event.PayCheckEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

class SubmitPaymentRunnable implements Runnable {
    final PaymentActivity activity;

    SubmitPaymentRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String amount = activity.remainAmount.toString();
            // Picks the smaller value. With remain 500 and repay 300, amount is "300". With repay
            // 800, it stays "500". Equal values keep remainAmount's text.
            if (activity.repayAmount.compareTo(activity.remainAmount) == -1) {
                amount = activity.repayAmount.toString();
            }
            // serviceFee takes the chosen amount, and its sign decides the boolean string sent
            // below: "300" gives "true" and "0" gives "false".
            activity.serviceFee = new BigDecimal(amount);

            String hasdeduct = String.valueOf(activity.hasDeduct);
            // A zero or negative deductAmount forces "false" whatever hasDeduct holds.
            if (activity.deductAmount.compareTo(BigDecimal.ZERO) <=0 ) {
                hasdeduct = "false";
            }
            NetServiceLocator.getDataService().submitApplyFull(
                    activity.payType,
                    amount,
                    activity.overpayAmount.toString(),
                    activity.repayAmount.toString(),
                    String.valueOf(activity.serviceFee.compareTo(BigDecimal.ZERO) > 0),
                    activity.phoneNumber,
                    activity.bankName,
                    activity.bankCardNum,
                    hasdeduct,
                    activity.deductAmount.toString(),
                    new SubmitPaymentCallback(SubmitPaymentRunnable.this));

        } catch (AppException e) {
            synchronized (activity.payLock) {
                activity.paying = false;
            }

            PayCheckEvent event = new PayCheckEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            // Whether the call returned or threw, the loading indicator is hidden and paying is
            // cleared under payLock.
            activity.dismissLoading();

            synchronized (activity.payLock) {
                activity.paying = false;
            }
        }
    }
}
