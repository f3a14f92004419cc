/*
 * Runnable for PaymentActivity that requests the deduction limit and rate through the work
 * service's fetchCreditInfo. It hands the response to a ValidYrbCallback, which fills maxDeduct
 * and deductRate.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import com.melmevio.event.LimitEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class ValidYrbLoader implements Runnable
{
    ValidYrbLoader(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // limitLoaded is reset before the request. A thrown AppException becomes status 2, and
            // requestingDeduct is cleared under deductLock in all cases.
            activity.limitLoaded = false;
            NetServiceLocator.getWorkService().fetchCreditInfo(new ValidYrbCallback(this));
        }
        catch (AppException e)
        {
            LimitEvent event = new LimitEvent();
            event.setStatus(2);
            event.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(event);
        }
        finally
        {
            // The callback also clears this flag, so requestingDeduct ends false whichever of the
            // two runs last.
            synchronized (activity.deductLock)
            {
                activity.requestingDeduct = false;
            }
        }
    }

    final PaymentActivity activity;
}
