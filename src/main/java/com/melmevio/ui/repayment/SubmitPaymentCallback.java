/*
 * Handles the payment-submission reply. Success keeps the returned order number on the activity
 * when data is present, clears paying under payLock, and posts a PayCheckEvent with status 0. An
 * error clears the same flag and posts status 1 with the message and code.
 */
package com.melmevio.ui.repayment;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.VerifyCodeData;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.BaseEncryResp;
import com.melmevio.event.PayCheckEvent;

import de.greenrobot.event.EventBus;

class SubmitPaymentCallback implements RespErrorCallback {
    final SubmitPaymentRunnable task;

    SubmitPaymentCallback(SubmitPaymentRunnable task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        BaseEncryResp base = (BaseEncryResp) resp;
        VerifyCodeData data = (VerifyCodeData) base.getData();
        // A null payload leaves any earlier orderNo unchanged; VerifyOrderRunnable sends this
        // field in the next step.
        if (data != null) {
            task.activity.orderNo = data.getOrderNo();
        }

        synchronized (task.activity.payLock) {
            task.activity.paying = false;
        }

        PayCheckEvent event = new PayCheckEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String msg) {
        synchronized (task.activity.payLock) {
            task.activity.paying = false;
        }

        PayCheckEvent event = new PayCheckEvent();
        event.setStatus(1);
        event.setMessage(msg);
        event.setCode(String.valueOf(code) );
        EventBus.getDefault().post(event);
    }
}
