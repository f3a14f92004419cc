/*
 * Maps the loan-status query outcome to messages on the activity's handler. Success sends what 1.
 * onValues and onUpdate both send what 2, with the response key or the error message as obj, which
 * the handler shows as a toast.
 */
package com.melmevio.ui.loanstatus;

import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;

class LoadStatusCallback2 implements RespCallback {

    final LoadStatusTask2 task;

    LoadStatusCallback2(LoadStatusTask2 loadStatusTask2) {
        task = loadStatusTask2;
    }

    /**
     * 异步加载状态成功
     */
    @Override
    public void onResp(BaseResp resp) {
        task.activity.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onValues(String responseCode, String responseKey) {
        Message msg = task.activity.handler.obtainMessage(2);
        msg.obj = responseKey;
        msg.sendToTarget();
    }

    @Override
    public void onUpdate(String error, String errorMsg) {
        Message msg = task.activity.handler.obtainMessage(2);
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

}
