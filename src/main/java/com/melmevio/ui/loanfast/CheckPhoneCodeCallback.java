package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.PhoneCheckCodeResp;

class CheckPhoneCodeCallback implements RespErrorCallback
{
    final CheckPhoneCodeRunnable task;

    CheckPhoneCodeCallback(final CheckPhoneCodeRunnable task)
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
        this.task.activity.checkCodeTask = result.getData();
        final Message msg;
        // Error 0 sends what 3. Any other error value sends what 4 with no bundle, so REQ_MSG
        // reads as null in the handler.
        if (this.task.activity.checkCodeTask.getError() == 0)
        {
            msg = this.task.activity.handler.obtainMessage(3);
        }
        else
        {
            msg = this.task.activity.handler.obtainMessage(4);
        }
        msg.sendToTarget();
    }

    @Override
    public void onRespError(final int status, final String message)
    {
        synchronized (this.task.activity.requestLock)
        {
            this.task.activity.requestInProgress = false;
        }
        // Both failure paths share what 4, which closes all verify-code and login-code dialogs
        // before the toast.
        final Message msg = this.task.activity.handler.obtainMessage(4);
        final Bundle bundle = new Bundle();
        bundle.putInt("REQ_STATUS", status);
        bundle.putString("REQ_MSG", message);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
