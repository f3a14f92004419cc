/*
 * Reports the give-up request outcome to FastApplyGiveUpActivity. Both paths first clear
 * requesting under requestLock so another submission can start. Success posts code 1, and an error
 * posts code 2 with REQ_MSG and REQ_STATUS; these are the two codes GiveUpHandler handles.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

/**
 * 提交反馈信息
 */
class GiveUpRequestCallback implements RespErrorCallback {

    final GiveUpRequestTask giveUpTask;

    GiveUpRequestCallback(GiveUpRequestTask giveUpTask) {
        this.giveUpTask = giveUpTask;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (giveUpTask.activity.requestLock) {
            giveUpTask.activity.requesting = false;
        }
        giveUpTask.activity.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onRespError(int httpStatus, String message) {
        synchronized (giveUpTask.activity.requestLock) {
            giveUpTask.activity.requesting = false;
        }
        Message msg = giveUpTask.activity.handler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putString("REQ_MSG", message);
        bundle.putInt("REQ_STATUS", httpStatus);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
