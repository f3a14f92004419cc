/*
 * Runnable that sends the final application with the bank id, card number, city code and
 * sub-branch name held on the fragment, and lets HpfFinalSubmitCallback receive the reply. An
 * AppException becomes a status-2 SubmitEvent with an empty code. In every case the finally block
 * clears flowLoading and calls end() under flowLock.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.SubmitEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import de.greenrobot.event.EventBus;

class HpfFinalSubmitTask implements Runnable {

    HpfFinalSubmitTask(BankCardFragment bankCardFragment) {
        this.bankCardFragment = bankCardFragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService()
                             .submitFinalApply(this.bankCardFragment.bankId,
                                this.bankCardFragment.cardNo,
                                this.bankCardFragment.cityCode,
                                this.bankCardFragment.subBankName,
                                new HpfFinalSubmitCallback(this));

        } catch (AppException e) {
            // Without an attached activity no tip can be generated, so a fixed fallback message is
            // posted instead.
            if (this.bankCardFragment.getActivity() != null)
                EventBus.getDefault()
                        .post(new SubmitEvent(2, "", e.generateTips(this.bankCardFragment.getActivity())));
            else {
                EventBus.getDefault().post(new SubmitEvent(2, "", "网络故障，请您稍后再试"));
            }
        } finally {
            synchronized (this.bankCardFragment.flowLock) {
                this.bankCardFragment.flowLoading = false;
                this.bankCardFragment.end();
            }
        }
    }

    final BankCardFragment bankCardFragment;
}
