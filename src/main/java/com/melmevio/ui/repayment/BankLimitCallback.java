/*
 * Receives the bank-limit check result started by SubmitBankLimitRunnable. Both outcomes clear
 * bankLimitLoading under bankLimitLock and then post a BankLimitEvent through EventBus. Success
 * stores the limit data on the activity and posts status 0. An error posts status 1 with the code
 * and message.
 */
package com.melmevio.ui.repayment;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.repay.BankLimitResp;
import com.melmevio.event.BankLimitEvent;

import de.greenrobot.event.EventBus;

class BankLimitCallback implements RespErrorCallback {
    final SubmitBankLimitRunnable task;

    BankLimitCallback(SubmitBankLimitRunnable task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (task.activity.bankLimitLock) {
            task.activity.bankLimitLoading = false;
        }

        // The cast expects a BankLimitResp. The data is stored before the event is posted, so
        // subscribers reading activity.bankLimit see the new value.
        BankLimitResp limitResp = (BankLimitResp) resp;
        task.activity.bankLimit = limitResp.getData();

        BankLimitEvent event = new BankLimitEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String msg) {
        synchronized (task.activity.bankLimitLock) {
            task.activity.bankLimitLoading = false;
            // Code 201 replaces the server message with a fixed retry message.
            if (code == 201) {
                msg = "系统故障，请您稍后再试";
            }
        }

        BankLimitEvent event = new BankLimitEvent();
        event.setStatus(1);
        event.setCode(String.valueOf(code));
        event.setMessage(msg);
        EventBus.getDefault().post(event);
    }
}
