/*
 * Network callback for the bank-list request started by BankListLoader. It reports to
 * PayKuaiqianBankActivity's handler with message 80000 on success, or 80001 with status and
 * message extras on error.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.BankListResp;

class BankListCallback implements RespErrorCallback
{
    BankListCallback(BankListLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onRespSuccess(BaseResp response)
    {
        BankListResp bankListResp = (BankListResp) response;
        // A null list leaves the earlier bankList in place, yet 80000 is still sent, so the
        // activity shows whatever list it already held.
        if (bankListResp.getData().getPbList() != null)
        {
            loader.activity.bankList = bankListResp.getData().getPbList();
        }
        loader.activity.handler.sendEmptyMessage(80000);
    }

    @Override
    public void onRespError(int status, String message)
    {
        // Status 400 or 200 replaces the server text with a fixed system-fault message before it
        // is passed on.
        if (status == 400 || status == 200)
        {
            message = "系统故障，请您稍后再试";
        }

        Message msg = loader.activity.handler.obtainMessage(80001);
        msg.getData().putInt("HANDLER_STATUS", status);
        msg.getData().putString("HANDLER_MESSAGE", message);
        msg.sendToTarget();
    }

    final BankListLoader loader;
}
