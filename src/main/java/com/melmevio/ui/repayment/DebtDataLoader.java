/*
 * Runnable for PayKuaiqianSuccessActivity that calls getBasicInfo with a DebtDataCallback. An
 * AppException from the call becomes a DebtDataEvent with status 2 and the exception's tips text;
 * statuses 0 and 1 come from the callback.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import com.melmevio.event.DebtDataEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class DebtDataLoader implements Runnable
{
    DebtDataLoader(PayKuaiqianSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            NetServiceLocator.getDataService().getBasicInfo(new DebtDataCallback(this));
        }
        catch (AppException ex)
        {
            DebtDataEvent event = new DebtDataEvent();
            event.setStatus(2);
            event.setMessage(ex.generateTips(activity));
            EventBus.getDefault().post(event);
        }
        finally
        {
            // requesting is reset here as well as in the callback, so it is false after run
            // returns even when the call throws.
            synchronized (activity.lock)
            {
                activity.requesting = false;
            }
        }
    }

    final PayKuaiqianSuccessActivity activity;
}
