/*
 * Handles the account-name lookup started by FetchCashAccountRunnable. Both outcomes clear
 * cashAccountLoading under cashAccountLock and then post a CashAccountEvent of type 1. Success
 * posts status 0 after storing the name on the activity. Failure posts status 1 with the error
 * code and message.
 */
package com.melmevio.ui.repayment;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.cash.CashAccountNameResp;
import com.melmevio.event.CashAccountEvent;

import de.greenrobot.event.EventBus;

class FetchCashAccountCallback implements RespCallback {
    final FetchCashAccountRunnable task;

    FetchCashAccountCallback(FetchCashAccountRunnable task) {
        this.task = task;
    }

    /**
     * Left empty, so any values passed here are dropped.
     */
    @Override
    public void onValues(String value1, String value2) {
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (task.activity.cashAccountLock) {
            task.activity.cashAccountLoading = false;
        }

        CashAccountNameResp cashResp = (CashAccountNameResp) resp;
        // The name is stored before the event is posted, so subscribers that read
        // activity.accountName get the fresh value.
        task.activity.accountName = cashResp.getData();

        CashAccountEvent event = new CashAccountEvent();
        event.setStatus(0);
        event.setType(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String errcode, String errmsg) {
        synchronized (task.activity.cashAccountLock) {
            task.activity.cashAccountLoading = false;
        }

        CashAccountEvent event = new CashAccountEvent();
        event.setType(1);
        event.setStatus(1);
        event.setCode(errcode);
        event.setMessage(errmsg);
        EventBus.getDefault().post(event);
    }
}
