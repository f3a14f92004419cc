/*
 * Callback for a repayment-status request made through RepaymentHost. Both onResp and onUpdate
 * first clear requesting on the host's owner under its lock and then post a RepayResultEvent.
 * onResp posts status 0; onUpdate posts status 1 with code and message; onValues does nothing.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.RepayResultEvent;

class RepayStatusCallback implements RespCallback
{
    RepayStatusCallback(RepaymentHost controller)
    {
        this.controller = controller;
    }

    @Override
    public void onResp(BaseResp response)
    {
        // The response body is never read, so subscribers learn only that a response arrived.
        synchronized (controller.owner.lock)
        {
            controller.owner.requesting = false;
        }
        RepayResultEvent event = new RepayResultEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String code, String message)
    {
        synchronized (controller.owner.lock)
        {
            controller.owner.requesting = false;
        }
        RepayResultEvent event = new RepayResultEvent();
        event.setStatus(1);
        event.setMessage(message);
        event.setCode(code);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String key, String fieldName)
    {
    }

    final RepaymentHost controller;
}
