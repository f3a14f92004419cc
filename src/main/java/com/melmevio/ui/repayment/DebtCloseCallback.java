/*
 * Callback for the record-list request sent by DebtCloseTask. Both outcomes clear closeLoading
 * under closeLock so requestRepaymentDetail can run again. On success it posts 80004, which makes
 * the handler open the repayment detail screen. On error it posts 80005 with the text, which is
 * shown as a toast.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

class DebtCloseCallback implements RespErrorCallback {
    final DebtCloseTask task;

    DebtCloseCallback(DebtCloseTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp baseResp) {
        synchronized (task.fragment.closeLock) {
            task.fragment.closeLoading = false;
        }
        task.fragment.handler.sendEmptyMessage(80004);
    }

    @Override
    public void onRespError(int code, String data) {
        synchronized (task.fragment.closeLock) {
            task.fragment.closeLoading = false;
        }
        Message failureDebtMsg = task.fragment.handler.obtainMessage(80005);
        failureDebtMsg.obj = data;
        failureDebtMsg.sendToTarget();
    }
}
