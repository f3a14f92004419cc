/*
 * Handles the result of the apply-step status query. Both outcomes clear the fragment's loading
 * flag under its lock. On success it posts message 7 to switch pages; on error it posts message 2
 * with the code as REQ_STATUS and the text as REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

/**
 * 申请步骤状态查询网络请求回调
 */
class StatusRequestCallback implements RespErrorCallback {
    final StatusRequestTask task;

    StatusRequestCallback(StatusRequestTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (task.fragment.lock) {
            task.fragment.loading = false;
        }
        Message msg = task.fragment.mHandler.obtainMessage(7);
        msg.sendToTarget();
    }

    @Override
    public void onRespError(int code, String error) {
        synchronized (task.fragment.lock) {
            task.fragment.loading = false;
        }
        Message msg = task.fragment.mHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", code);
        data.putString("REQ_MSG", error);
        msg.setData(data);
        msg.sendToTarget();
    }
}
