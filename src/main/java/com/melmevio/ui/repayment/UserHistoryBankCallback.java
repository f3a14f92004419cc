/*
 * Response handler for UserHistoryBankLoader's request. Both paths clear requestingBank under
 * bankLock and then post a BankCardEvent3. Success posts status 0, possibly after storing the
 * history list in bankInfoList; an error posts status 1 with the code as a string and a message.
 */
package com.melmevio.ui.repayment;

import de.greenrobot.event.EventBus;

import com.melmevio.entity.UserHistoryBankData;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.UserHistoryBankResp;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.event.BankCardEvent3;

/**
 * 用户历史银行卡请求回调
 */
class UserHistoryBankCallback implements RespErrorCallback
{

    UserHistoryBankCallback(UserHistoryBankLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onRespSuccess(BaseResp response)
    {
        synchronized (loader.activity.bankLock)
        {
            loader.activity.requestingBank = false;
        }
        UserHistoryBankData historyBankData = ((UserHistoryBankResp) response).getData();
        // The list is replaced only when data exists, hasHistory equals 1 and the list is
        // non-null. Otherwise bankInfoList keeps its old value, but status 0 is still posted.
        if (historyBankData != null
                && historyBankData.getHasHistory() == 1
                && historyBankData.getPayBankList() != null)
        {
            loader.activity.bankInfoList = historyBankData.getPayBankList();
        }
        BankCardEvent3 event = new BankCardEvent3();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int errorCode, String message)
    {
        synchronized (loader.activity.bankLock)
        {
            loader.activity.requestingBank = false;
            // Code 201 swaps the server text for a fixed system-fault message, but the code itself
            // is still sent.
            if (errorCode == 201)
            {
                message = "系统故障，请您稍后再试";
            }
        }
        BankCardEvent3 event = new BankCardEvent3();
        event.setStatus(1);
        event.setCode(String.valueOf(errorCode));
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    final UserHistoryBankLoader loader;
}
