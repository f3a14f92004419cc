/*
 * Handles the response that ValidYrbLoader asks for. Success stores validYrb as maxDeduct and
 * percent as deductRate on PaymentActivity, then posts a LimitEvent with status 0. onUpdate posts
 * status 1 with code and message, and onValues does nothing.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.autorepay.GetValidYrbResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.LimitEvent;

/**
 * 可用币上限和比率
 */
class ValidYrbCallback implements RespCallback
{

    ValidYrbCallback(ValidYrbLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onResp(BaseResp response)
    {
        // requestingDeduct is cleared before the values are parsed, so it resets even if parsing
        // fails.
        synchronized (loader.activity.deductLock)
        {
            loader.activity.requestingDeduct = false;
        }
        // PaymentConfirmListener caps the deduction with these two values. For example, validYrb
        // 50 and percent 0.1 allow at most 50 and at most a tenth of dueAmount.
        loader.activity.maxDeduct = new BigDecimal(((GetValidYrbResp) response).getData().getValidYrb());
        loader.activity.deductRate = new BigDecimal(((GetValidYrbResp) response).getData().getPercent());
        LimitEvent event = new LimitEvent();
        event.setStatus(0);
        event.setMessage("成功");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String errorCode, String message)
    {
        synchronized (loader.activity.deductLock)
        {
            loader.activity.requestingDeduct = false;
        }
        LimitEvent event = new LimitEvent();
        event.setStatus(1);
        event.setCode(errorCode);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String key, String fieldName)
    {
    }

    final ValidYrbLoader loader;
}
