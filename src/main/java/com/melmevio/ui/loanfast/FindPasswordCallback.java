package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FindPhonePassWordResp;

/**
 * Turns the find-password reply into handler messages. Success stores the data and sends what 7.
 * Failure sends what 8 with REQ_STATUS and REQ_MSG in its bundle.
 */
class FindPasswordCallback implements RespErrorCallback
{
    final FindPasswordRunnable task;

    FindPasswordCallback(final FindPasswordRunnable task)
    {
        this.task = task;
    }

    @Override
    public void onRespSuccess(final BaseResp response)
    {
        synchronized (this.task.activity.requestLock)
        {
            this.task.activity.requestInProgress = false;
        }
        final FindPhonePassWordResp result = (FindPhonePassWordResp)response;
        // findPasswordTask must be set before message 7 is sent, because the handler reads it on
        // arrival; null data makes message 7 show nothing.
        this.task.activity.findPasswordTask = result.getData();
        this.task.activity.handler.obtainMessage(7).sendToTarget();
    }

    @Override
    public void onRespError(final int status, final String message)
    {
        synchronized (this.task.activity.requestLock)
        {
            this.task.activity.requestInProgress = false;
        }
        final Message msg = this.task.activity.handler.obtainMessage(8);
        final Bundle bundle = new Bundle();
        bundle.putInt("REQ_STATUS", status);
        bundle.putString("REQ_MSG", message);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
