/*
 * Handler for PayKuaiqianBankActivity that receives the bank-list load results. 80000 hides
 * errorView and shows the bank list; 80001 shows errorView, plus a short toast of HANDLER_MESSAGE
 * unless HANDLER_STATUS is 1; other codes are ignored.
 */
package com.melmevio.ui.repayment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melmevio.util.ToastUtil;

class PayBankHandler extends Handler
{
    PayBankHandler(PayKuaiqianBankActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 80001:
                // BankListLoader sends status 1 after passing an AppException to its own handler,
                // and here that status shows no toast.
                if (msg.getData().getInt("HANDLER_STATUS") != 1)
                {
                    ToastUtil.showText(activity.getApplicationContext(), msg.getData().getString("HANDLER_MESSAGE"), ToastUtil.DURATION_SHORT);
                }
                activity.errorView.setVisibility(View.VISIBLE);
                break;
            case 80000:
                activity.errorView.setVisibility(View.GONE);
                activity.showBankList();
                break;
            default:
                break;
        }
    }

    final PayKuaiqianBankActivity activity;
}
