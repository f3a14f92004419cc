/*
 * Delivers the repay-plan query result for BankInfoTask. Both reply paths clear the fragment's
 * loadingStatus under loadingLock and then post a BankCardEvent2. Success stores the response as
 * the fragment's loanFailedBankInfo and posts status 0, and a server error posts status 1 with its
 * code and message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.LoanFailedBankInfoResp;
import com.melmevio.event.BankCardEvent2;

import de.greenrobot.event.EventBus;

class BankInfoCallback implements RespCallback {

    final BankInfoTask task;

    BankInfoCallback(BankInfoTask bankInfoTask) {
        task = bankInfoTask;
    }

    /**
     * 异步加载银行卡信息成功
     */
    @Override
    public void onResp(BaseResp resp) {
        synchronized (task.fragment.loadingLock) {
            task.fragment.loadingStatus = false;
        }

        BankCardEvent2 event = new BankCardEvent2();
        event.setStatus(0);
        // The response is stored before the event is posted, so a subscriber reading
        // loanFailedBankInfo on status 0 sees the new data. The cast requires a
        // LoanFailedBankInfoResp.
        task.fragment.loanFailedBankInfo = (LoanFailedBankInfoResp) resp;
        EventBus.getDefault().post(event);
    }

    /**
     * Empty: loadingStatus stays set and no event is posted.
     */
    @Override
    public void onValues(String responseCode, String responseKey) {

    }

    @Override
    public void onUpdate(String error, String errorMsg) {
        synchronized (task.fragment.loadingLock) {
            task.fragment.loadingStatus = false;
        }
        BankCardEvent2 event = new BankCardEvent2();
        event.setStatus(1);
        event.setErrorCode(error);
        event.setMessage(errorMsg);
        EventBus.getDefault().post(event);
    }

}
