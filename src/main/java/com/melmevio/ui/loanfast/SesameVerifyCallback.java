package com.melmevio.ui.loanfast;

import de.greenrobot.event.EventBus;

import com.melmevio.entity.SesameVerifyResp;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.SesameVerifyEvent;

class SesameVerifyCallback implements RespErrorCallback
{
    final SesameVerifyRunnable task;

    SesameVerifyCallback(final SesameVerifyRunnable task)
    {
        this.task = task;
    }

    @Override
    public void onRespSuccess(final BaseResp response)
    {
        synchronized (this.task.activity.verifyLock)
        {
            this.task.activity.verifying = false;
        }
        // verifyResult is stored before the status 0 event goes out, so receivers can read it.
        final SesameVerifyResp result = (SesameVerifyResp)response;
        this.task.activity.verifyResult = result;
        SesameVerifyEvent event = new SesameVerifyEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(final int status, final String message)
    {
        synchronized (this.task.activity.verifyLock)
        {
            this.task.activity.verifying = false;
        }
        SesameVerifyEvent event = new SesameVerifyEvent();
        event.setStatus(1);
        // The numeric status becomes the event's code as text, e.g. 500 becomes "500".
        event.setCode(status+"");
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }
}
