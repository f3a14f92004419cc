/*
 * Runnable that requests the bank list with the current account token and hands the reply to
 * BankInfoCallback. If the request throws AppException, it posts a status-2 BankCardEvent itself.
 * In every case the finally block calls end() on the fragment and clears bankLoading under
 * bankLock.
 */
package com.melmevio.ui.hpf;

import com.melmevio.CreditPersonApplication;
import com.melmevio.event.BankCardEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import de.greenrobot.event.EventBus;

class BankInfoTask implements Runnable {

    BankInfoTask(BankCardFragment bankCardFragment) {
        this.bankCardFragment = bankCardFragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUserService()
                             .getBankList(CreditPersonApplication.getInstance()
                                                                 .getAccountInfo()
                                                                 .getToken(), new BankInfoCallback(this));
        } catch (AppException e) {
            BankCardEvent bc = new BankCardEvent();

            bc.setStatus(2);
            // generateTips needs the activity, and getActivity() is null once the fragment is
            // detached, so a fixed fallback message is used instead.
            if (this.bankCardFragment.getActivity() != null) {
                bc.setMessage(e.generateTips(this.bankCardFragment.getActivity()));
            } else {
                bc.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(bc);
        } finally {
            synchronized (this.bankCardFragment.bankLock) {
                this.bankCardFragment.end();
                this.bankCardFragment.bankLoading = false;
            }
        }
    }

    final BankCardFragment bankCardFragment;
}
