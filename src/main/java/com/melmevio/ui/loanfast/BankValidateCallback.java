/*
 * Receives the bank-card validation reply and passes the outcome to the activity's handler. It
 * clears submitting under submitLock and stores the response on the activity. It then posts
 * message 1 for status 200, or message 2 with REQ_STATUS and REQ_MSG otherwise. Network errors
 * also post message 2, so the handler sees one error shape for both cases.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.BankValidateLoginResp;

/**
 * 银行卡验证回调
 */
class BankValidateCallback implements RespErrorCallback {

    final BankCardValidateTask task;

    BankValidateCallback(BankCardValidateTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        // The flag is cleared before the result reaches the handler, so a new submit can start at
        // once.
        synchronized (task.activity.submitLock) {
            task.activity.submitting = false;
        }
        // The cast expects a BankValidateLoginResp, and any other subtype throws
        // ClassCastException here.
        task.activity.validateResp = (BankValidateLoginResp) resp;
        Message msg;
        // A delivered reply can still be a business failure; for example, status 400 takes the
        // else branch.
        if (task.activity.validateResp.getStatus() == 200) {
            msg = task.activity.handler.obtainMessage(1);
        } else {
            msg = task.activity.handler.obtainMessage(2);
            Bundle data = new Bundle();
            data.putInt("REQ_STATUS", task.activity.validateResp.getStatus());
            data.putString("REQ_MSG", task.activity.validateResp.getMessage());
            msg.setData(data);
        }
        msg.sendToTarget();
    }

    @Override
    public void onRespError(int httpStatus, String message) {
        synchronized (task.activity.submitLock) {
            task.activity.submitting = false;
        }
        Message msg = task.activity.handler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", httpStatus);
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }
}
