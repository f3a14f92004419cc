/*
 * Reports the loan query outcome to FastLimitConfirmFragment. Both paths clear requesting under
 * requestLock. Success posts code 5, for which CreditLimitHandler dismisses any dialog and
 * switches fragments. Failure posts code 6 with REQ_STATUS and REQ_MSG, which is shown as a toast.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

/**
 * 极速贷借款查询结果回调
 */
class LoanQueryCallback implements RespErrorCallback {
    final LoanQueryTask queryTask;

    LoanQueryCallback(LoanQueryTask queryTask) {
        this.queryTask = queryTask;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (queryTask.fragment.requestLock) {
            queryTask.fragment.requesting = false;
        }
        queryTask.fragment.mHandler.obtainMessage(5).sendToTarget();
    }

    @Override
    public void onRespError(int httpStatus, String message) {
        synchronized (queryTask.fragment.requestLock) {
            queryTask.fragment.requesting = false;
        }
        Message msg = queryTask.fragment.mHandler.obtainMessage(6);
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_STATUS", httpStatus);
        bundle.putString("REQ_MSG", message);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
