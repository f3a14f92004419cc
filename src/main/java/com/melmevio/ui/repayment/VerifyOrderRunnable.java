/*
 * Confirms the payment by sending the card number, phone, order number and verification code held
 * on the activity. VerifyOrderCallback handles the reply. orderNo is the value
 * SubmitPaymentCallback stored from the submission reply.
 */
package com.melmevio.ui.repayment;

import com.melmevio.event.PayResultEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class VerifyOrderRunnable implements Runnable {
    final PaymentActivity activity;

    VerifyOrderRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getDataService().submitApply(
                    activity.bankCardNum,
                    activity.phoneNumber,
                    activity.orderNo,
                    activity.verifyCode,
                    new VerifyOrderCallback(VerifyOrderRunnable.this));
        } catch (AppException e) {
            // An AppException becomes a PayResultEvent with status 2 and a tip text built against
            // the activity.
            PayResultEvent event = new PayResultEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        } finally {
            // Whether the call returned or threw, the loading indicator is hidden and verifying is
            // cleared under verifyLock.
            activity.dismissLoading();

            synchronized (activity.verifyLock) {
                activity.verifying = false;
            }
        }
    }
}
