/*
 * Handles the order-verification reply. Success stores a returned order number on the activity
 * when data is present, clears verifying under verifyLock, and posts a PayResultEvent with status
 * 0. An error clears the flag and posts status 1 with the code and message.
 */
package com.melmevio.ui.repayment;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.VerifyCodeData;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.BaseEncryResp;
import com.melmevio.event.PayResultEvent;

import de.greenrobot.event.EventBus;

class VerifyOrderCallback implements RespErrorCallback {
    final VerifyOrderRunnable task;

    VerifyOrderCallback(VerifyOrderRunnable task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        BaseEncryResp base = (BaseEncryResp) resp;
        VerifyCodeData data = (VerifyCodeData) base.getData();
        // If no data comes back, the orderNo stored by SubmitPaymentCallback stays in place.
        if (data != null) {
            task.activity.orderNo = data.getOrderNo();
        }

        synchronized (task.activity.verifyLock) {
            task.activity.verifying = false;
        }

        PayResultEvent event = new PayResultEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String msg) {
        synchronized (task.activity.verifyLock) {
            task.activity.verifying = false;
        }

        PayResultEvent event = new PayResultEvent();
        event.setStatus(1);
        event.setCode(String.valueOf(code));
        event.setMessage(msg);
        EventBus.getDefault().post(event);
    }
}
