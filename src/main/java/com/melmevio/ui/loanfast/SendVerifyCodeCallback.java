package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.PhoneCheckCodeResp;

/**
 * Success stores the reply in checkCodeTask and sends what 5. Failure sends what 6, whose REQ_MSG
 * the handler shows as a toast.
 */
class SendVerifyCodeCallback implements RespErrorCallback
{
    final SendVerifyCodeRunnable task;

    SendVerifyCodeCallback(final SendVerifyCodeRunnable task)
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
        final PhoneCheckCodeResp result = (PhoneCheckCodeResp)response;
        // Set before message 5 is sent, since the handler branches on this object's error, taskId,
        // flag and type.
        this.task.activity.checkCodeTask = result.getData();
        this.task.activity.handler.obtainMessage(5).sendToTarget();
    }

    @Override
    public void onRespError(final int status, final String message)
    {
        synchronized (this.task.activity.requestLock)
        {
            this.task.activity.requestInProgress = false;
        }
        final Message msg = this.task.activity.handler.obtainMessage(6);
        final Bundle bundle = new Bundle();
        bundle.putInt("REQ_STATUS", status);
        bundle.putString("REQ_MSG", message);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
