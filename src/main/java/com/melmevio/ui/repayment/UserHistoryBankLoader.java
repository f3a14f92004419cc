/*
 * Runnable for PaymentActivity that resets bankLoaded and calls getQuota with a
 * UserHistoryBankCallback. An AppException becomes a BankCardEvent3 with status 2 and the
 * exception's tips, and requestingBank is cleared under bankLock on every exit.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import com.melmevio.event.BankCardEvent3;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class UserHistoryBankLoader implements Runnable
{
    UserHistoryBankLoader(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // bankLoaded is cleared before the request, so it stays false if the call throws.
            activity.bankLoaded = false;
            NetServiceLocator.getDataService().getQuota(new UserHistoryBankCallback(this));
        }
        catch (AppException ex)
        {
            BankCardEvent3 event = new BankCardEvent3();
            event.setStatus(2);
            event.setMessage(ex.generateTips(activity));
            EventBus.getDefault().post(event);
        }
        finally
        {
            synchronized (activity.bankLock)
            {
                activity.requestingBank = false;
            }

        }
    }

    final PaymentActivity activity;
}
