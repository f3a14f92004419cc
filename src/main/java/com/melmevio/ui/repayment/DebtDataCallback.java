/*
 * Response handler for DebtDataLoader's request. Both paths first clear requesting under the
 * activity's lock and then post a DebtDataEvent: status 0 after storing the response in debtResp,
 * or status 1 with the error message.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.repay.DebtDataResp;
import com.melmevio.event.DebtDataEvent;

/**
 * 负债数据请求回调
 */
class DebtDataCallback implements RespErrorCallback
{

    DebtDataCallback(DebtDataLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onRespSuccess(BaseResp response)
    {
        synchronized (loader.activity.lock)
        {
            loader.activity.requesting = false;
        }
        // debtResp is assigned before the event is posted, so a subscriber reacting to status 0
        // can read it.
        loader.activity.debtResp = (DebtDataResp) response;
        DebtDataEvent event = new DebtDataEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int errorCode, String message)
    {
        synchronized (loader.activity.lock)
        {
            loader.activity.requesting = false;
        }
        DebtDataEvent event = new DebtDataEvent();
        event.setStatus(1);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    final DebtDataLoader loader;
}
