/*
 * Runnable that asks the data service for the bank list through a BankListCallback. If the call
 * throws AppException, the exception is handed a main-looper Handler, and an 80001 message with
 * status 1 and empty text follows; PayBankHandler shows no toast for status 1.
 */
package com.melmevio.ui.repayment;

import android.os.Handler;
import android.os.Message;

import com.melmevio.CreditPersonApplication;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class BankListLoader implements Runnable
{
    BankListLoader(PayKuaiqianBankActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            NetServiceLocator.getDataService().requestBankList(new BankListCallback(this));
        }
        catch (AppException e)
        {
            e.handleAppEx(activity, new Handler(CreditPersonApplication.getInstance().getMainLooper()));
            Message message = activity.handler.obtainMessage(80001);
            message.getData().putInt("HANDLER_STATUS", 1);
            message.getData().putString("HANDLER_MESSAGE", "");
            message.sendToTarget();
        }
        finally
        {
            // This runs on every exit from run, so loading is hidden and requesting is cleared
            // under activity.lock whether the request returned or threw.
            activity.hideLoading();
            synchronized (activity.lock)
            {
                activity.requesting = false;
            }
        }
    }

    final PayKuaiqianBankActivity activity;
}
