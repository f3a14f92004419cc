/*
 * Handles the reply to the bank-list request started by BankInfoTask. Each path first clears
 * bankLoading under bankLock, then posts a BankCardEvent on the default EventBus: status 0 for a
 * data reply, or status 1 carrying the code and message from onUpdate.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.cash.CashGetBankResp;
import com.melmevio.event.BankCardEvent;
import de.greenrobot.event.EventBus;

class BankInfoCallback implements RespCallback {
    BankInfoCallback(BankInfoTask bankInfoTask) {
        this.bankInfoTask = bankInfoTask;
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (this.bankInfoTask.bankCardFragment.bankLock) {
            this.bankInfoTask.bankCardFragment.bankLoading = false;
        }
        CashGetBankResp gbr = (CashGetBankResp) resp;

        // Stored before the event is posted, so a subscriber handling status 0 can already read
        // bankInfo from the fragment.
        this.bankInfoTask.bankCardFragment.bankInfo = gbr.getData();

        BankCardEvent bc = new BankCardEvent();

        bc.setStatus(0);
        EventBus.getDefault().post(bc);
    }

    @Override
    public void onUpdate(String code, String message) {
        synchronized (this.bankInfoTask.bankCardFragment.bankLock) {
            this.bankInfoTask.bankCardFragment.bankLoading = false;
        }

        BankCardEvent bc = new BankCardEvent();

        bc.setStatus(1);
        bc.setCode(code);
        bc.setMessage(message);
        EventBus.getDefault().post(bc);
    }

    @Override
    public void onValues(String statuscode, String sessionid) {
    }

    final BankInfoTask bankInfoTask;
}
