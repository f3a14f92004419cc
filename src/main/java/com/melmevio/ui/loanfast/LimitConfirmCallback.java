/*
 * Carries the result of the limit-confirmation request back to FastLimitConfirmFragment. On
 * success it stores the terms in limitConfirm and posts message 1. On error it posts message 2
 * with REQ_STATUS and REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FastLimitConfirmResp;
import com.melmevio.callback.RespErrorCallback;

class LimitConfirmCallback implements RespErrorCallback {
    final LimitConfirmTask outer;

    LimitConfirmCallback(LimitConfirmTask outer) {
        this.outer = outer;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        // The guard is released before the data is stored and the message is posted.
        synchronized (outer.fragment.requestLock) {
            outer.fragment.requesting = false;
        }
        FastLimitConfirmResp r = (FastLimitConfirmResp) resp;
        // Stored before message 1 is sent, so the handler can render it at once.
        outer.fragment.limitConfirm = r.getData();
        outer.fragment.mHandler.obtainMessage(1)
                .sendToTarget();
    }

    @Override
    public void onRespError(int status, String msg) {
        synchronized (outer.fragment.requestLock) {
            outer.fragment.requesting = false;
        }
        Message msgObj = outer.fragment.mHandler
                .obtainMessage(2);
        Bundle msgData = new Bundle();
        msgData.putInt("REQ_STATUS", status);
        msgData.putString("REQ_MSG", msg);
        msgObj.setData(msgData);
        msgObj.sendToTarget();
    }
}
