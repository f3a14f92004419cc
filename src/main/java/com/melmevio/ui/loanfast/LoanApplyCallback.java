/*
 * Reports the loan application result to ApplyRequest. A success posts message 7 and an error
 * posts message 2. Both release the request guard first.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespErrorCallback;

class LoanApplyCallback implements RespErrorCallback {

    final LoanApplyTask outer;

    LoanApplyCallback(LoanApplyTask outer) {
        this.outer = outer;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (outer.fragment.requestLock) {
            outer.fragment.requesting = false;
        }
        // Message 7 carries no data; only its number signals success.
        outer.fragment.mHandler.obtainMessage(7).sendToTarget();
    }

    @Override
    public void onRespError(int status, String msg) {
        synchronized (outer.fragment.requestLock) {
            outer.fragment.requesting = false;
        }

        // Packs status and text under the REQ_STATUS and REQ_MSG keys that the handler reads for
        // its 2009 check.
        Message message = outer.fragment.mHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", status);
        data.putString("REQ_MSG", msg);
        message.setData(data);
        message.sendToTarget();
    }
}
