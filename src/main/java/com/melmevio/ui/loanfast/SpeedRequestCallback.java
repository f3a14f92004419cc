/*
 * Handles the speed-mode response for SpeedRequestRunnable. It clears the fragment's requesting
 * flag under requestLock and forwards the result to the fragment's handler. A response goes as
 * what 1000 with mode, message and status; an error goes as what 1001 with its text.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.StopServiceSingleResp;
import com.melmevio.entity.base.BaseResp;

class SpeedRequestCallback implements RespCallback {

    final SpeedRequestRunnable owner;

    SpeedRequestCallback(SpeedRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (owner.owner.requestLock) {
            owner.owner.requesting = false;
        }

        // Assumes a StopServiceSingleResp with non-null data; the handler treats STATUS 0 as
        // success.
        StopServiceSingleResp response = (StopServiceSingleResp) resp;
        Message msg = owner.owner.mHandler.obtainMessage(1000);
        Bundle b = new Bundle();
        b.putString("MODENAME", owner.mode);
        b.putString("DESCMSG", response.getData().getMsgContent());
        b.putInt("STATUS", response.getData().getStatus());
        msg.setData(b);
        msg.sendToTarget();
    }

    @Override
    public void onValues(String errorCode, String errorMsg) {

        synchronized (owner.owner.requestLock) {
            owner.owner.requesting = false;
        }

        Message msg = owner.owner.mHandler.obtainMessage(1001);
        Bundle b = new Bundle();
        b.putString("ERRORMSG", errorMsg);
        msg.setData(b);
        msg.sendToTarget();
    }

    /**
     * Same path as onValues: both post what 1001, so errorMsg is shown as a toast and errorCode is
     * not passed on.
     */
    @Override
    public void onUpdate(String errorCode, String errorMsg) {

        synchronized (owner.owner.requestLock) {
            owner.owner.requesting = false;
        }

        Message msg = owner.owner.mHandler.obtainMessage(1001);
        Bundle b = new Bundle();
        b.putString("ERRORMSG", errorMsg);
        msg.setData(b);
        msg.sendToTarget();
    }
}
