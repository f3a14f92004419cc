/*
 * Receives the result of the stop-service query started by ModeRequestTask and passes it to the
 * fragment's handler. Each path first clears the fragment's loading flag under its lock. A
 * response becomes message 8, carrying MODENAME plus STATUS and DESCMSG from the response data.
 * onValues and onUpdate both send message 9 with the error text as REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.StopServiceSingleResp;
import com.melmevio.entity.base.BaseResp;

class ModeRequestCallback implements RespCallback {


    final ModeRequestTask task;

    ModeRequestCallback(ModeRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (task.fragment.lock) {
            task.fragment.loading = false;
        }
        // The cast assumes the response is a StopServiceSingleResp; any other type throws
        // ClassCastException.
        StopServiceSingleResp statusResp = (StopServiceSingleResp) resp;
        Message msg = task.fragment.mHandler.obtainMessage(8);
        Bundle b = new Bundle();
        b.putString("MODENAME", task.modeName);
        b.putString("DESCMSG", statusResp.getData().getMsgContent());
        b.putInt("STATUS", statusResp.getData().getStatus());
        msg.setData(b);
        msg.sendToTarget();
    }

    @Override
    public void onValues(String msg, String error) {
        synchronized (task.fragment.lock) {
            task.fragment.loading = false;
        }
        Message msg1 = task.fragment.mHandler.obtainMessage(9);
        Bundle b = new Bundle();
        b.putString("REQ_MSG", error);
        msg1.setData(b);
        msg1.sendToTarget();
    }

    @Override
    public void onUpdate(String msg, String error) {
        synchronized (task.fragment.lock) {
            task.fragment.loading = false;
        }
        Message msg1 = task.fragment.mHandler.obtainMessage(9);
        Bundle b = new Bundle();
        b.putString("REQ_MSG", error);
        msg1.setData(b);
        msg1.sendToTarget();
    }
}
