/*
 * Callback for the basic-info request sent by DebtDataTask. Both outcomes clear debtLoading under
 * debtLock. Success posts 80000, so the handler marks debt data loaded and redraws from the cached
 * "nowDebt" entry. Error posts 80001 carrying the message for showError. The response object
 * passed in is not read here.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

class DebtDataCallback2 implements RespErrorCallback {
    final DebtDataTask task;

    DebtDataCallback2(DebtDataTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (task.fragment.debtLock) {
            task.fragment.debtLoading = false;
        }
        task.fragment.handler.sendEmptyMessage(80000);
    }

    @Override
    public void onRespError(int code, String message) {
        synchronized (task.fragment.debtLock) {
            task.fragment.debtLoading = false;
        }
        Message failureDebtMsg = task.fragment.handler.obtainMessage(80001);
        failureDebtMsg.obj = message;
        failureDebtMsg.sendToTarget();
    }
}
