/*
 * Receives the reply to the auto-repay info request started by AutoRepayInfoTask and passes it to
 * the fragment's handler. Both outcomes first clear autoRepayLoading under autoRepayLock. On
 * success it stores the response data in autoRepayInfo and posts 80002. On failure it posts 80003
 * carrying the error text.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.autorepay.AutoRepayResp;
import com.melmevio.entity.base.BaseResp;

class AutoRepayInfoCallback implements RespCallback {
    final AutoRepayInfoTask task;

    AutoRepayInfoCallback(AutoRepayInfoTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (task.fragment.autoRepayLock) {
            task.fragment.autoRepayLoading = false;
        }
        // The cast assumes the service delivers an AutoRepayResp for this request; any other type
        // throws ClassCastException here.
        AutoRepayResp response = (AutoRepayResp) resp;
        task.fragment.autoRepayInfo = response.getData();
        task.fragment.handler.obtainMessage(80002).sendToTarget();
    }

    @Override
    public void onValues(String values, String values1) {
        // nothing to do
    }

    @Override
    public void onUpdate(String values, String error) {
        synchronized (task.fragment.autoRepayLock) {
            task.fragment.autoRepayLoading = false;
        }
        Message msg = task.fragment.handler.obtainMessage(80003);
        msg.obj = error;
        msg.sendToTarget();
    }
}
