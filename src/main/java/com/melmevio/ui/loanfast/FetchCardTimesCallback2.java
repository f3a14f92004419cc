/*
 * Handles the card-times reply for the activity held by a BankCardValidateRunnable, signalling
 * through the activity's Handler rather than EventBus. On success it stores the data in cardTimes
 * and sends message 3. On error it sends message 4 with the status code and message in a Bundle
 * under REQ_STATUS and REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FetchCardTimesResp;

class FetchCardTimesCallback2 implements RespErrorCallback {
    final BankCardValidateRunnable task;

    FetchCardTimesCallback2(BankCardValidateRunnable task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        // submitting is cleared under submitLock on both paths, so a new submission can start once
        // any reply arrives.
        synchronized (task.activity.submitLock) {
            task.activity.submitting = false;
        }
        FetchCardTimesResp r = (FetchCardTimesResp) resp;
        task.activity.cardTimes = r.getData();
        task.activity.handler.obtainMessage(3).sendToTarget();
    }

    @Override
    public void onRespError(int statusCode, String msg) {
        synchronized (task.activity.submitLock) {
            task.activity.submitting = false;
        }
        Message message = task.activity.handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_STATUS", statusCode);
        bundle.putString("REQ_MSG", msg);
        message.setData(bundle);
        message.sendToTarget();
    }
}
