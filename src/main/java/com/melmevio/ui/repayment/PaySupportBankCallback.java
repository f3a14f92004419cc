/*
 * Turns the supported-bank reply into a PaySupportBankEvent. Success clears payBankLoading under
 * payBankLock, posts status 0 with the bank text, and caches that text in preferences when it is
 * non-empty. An error clears the same flag and posts status 1 with the code and message.
 */
package com.melmevio.ui.repayment;

import android.text.TextUtils;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.repay.PaySupportBankResp;
import com.melmevio.event.PaySupportBankEvent;

import de.greenrobot.event.EventBus;

class PaySupportBankCallback implements RespErrorCallback {
    final FetchPaySupportBankRunnable task;

    PaySupportBankCallback(FetchPaySupportBankRunnable task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (task.activity.payBankLock) {
            task.activity.payBankLoading = false;
        }

        PaySupportBankEvent event = new PaySupportBankEvent();
        event.setStatus(0);

        // The cast expects a PaySupportBankResp with data. Subscribers receive the text even when
        // it is empty.
        PaySupportBankResp supportResp = (PaySupportBankResp) resp;
        String bankText = supportResp.getData().getPayBankString();
        event.setPayBankString(bankText);
        EventBus.getDefault().post(event);

        // Only non-empty text is written under "pay_bank_string", so an empty reply leaves any
        // earlier cached value in place.
        if (!TextUtils.isEmpty(bankText)) {
            PreferenceStore.getInstance(task.activity).putString("pay_bank_string", bankText);
        }
    }

    @Override
    public void onRespError(int code, String msg) {
        synchronized (task.activity.payBankLock) {
            task.activity.payBankLoading = false;
            // Code 201 gets a fixed retry message in place of the server text.
            if (code == 201) {
                msg = "系统故障，请您稍后再试";
            }
        }
        PaySupportBankEvent event = new PaySupportBankEvent();
        event.setStatus(1);
        event.setCode(String.valueOf(code));
        event.setMessage(msg);
        EventBus.getDefault().post(event);
    }
}
