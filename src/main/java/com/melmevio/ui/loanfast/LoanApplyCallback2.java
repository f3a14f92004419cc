/*
 * Reports the loan application outcome to FastLimitConfirmFragment. Both paths clear requesting
 * under requestLock. Success posts code 3, which CreditLimitHandler turns into a fragment switch.
 * Failure posts code 4 with REQ_STATUS and REQ_MSG, which the handler shows as a toast.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

/**
 * 极速贷申请借款成功或失败处理
 */
class LoanApplyCallback2 implements RespErrorCallback {

    final LoanApplyTask2 applyTask;

    LoanApplyCallback2(LoanApplyTask2 applyTask) {
        this.applyTask = applyTask;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (applyTask.fragment.requestLock) {
            applyTask.fragment.requesting = false;
        }
        applyTask.fragment.mHandler.obtainMessage(3).sendToTarget();
    }

    @Override
    public void onRespError(int httpStatus, String message) {
        synchronized (applyTask.fragment.requestLock) {
            applyTask.fragment.requesting = false;
        }
        Message msg = applyTask.fragment.mHandler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_STATUS", httpStatus);
        bundle.putString("REQ_MSG", message);
        msg.setData(bundle);
        msg.sendToTarget();
    }

}
