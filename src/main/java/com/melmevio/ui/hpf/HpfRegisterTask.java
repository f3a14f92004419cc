/*
 * Runnable that starts account registration with HpfRegisterCallback as the reply handler; the
 * call takes no fragment data. An AppException is posted as a status-2 AuthEvent with an empty
 * code. The finally block always clears authLoading and calls end() under authLock.
 */
package com.melmevio.ui.hpf;

import com.melmevio.exception.AppException;
import com.melmevio.event.AuthEvent;
import com.melmevio.netservice.NetServiceLocator;
import de.greenrobot.event.EventBus;

class HpfRegisterTask implements Runnable {

    HpfRegisterTask(BankCardFragment bankCardFragment) {
        this.bankCardFragment = bankCardFragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService()
                             .registerAccountIdCard(new HpfRegisterCallback(this));

        } catch (AppException e) {
            // A detached fragment has no activity to build a tip from, so a fixed fallback message
            // is sent instead.
            if (this.bankCardFragment.getActivity() != null)
                EventBus.getDefault().post(new AuthEvent(2, "", e.generateTips(this.bankCardFragment.getActivity())));
            else {
                EventBus.getDefault().post(new AuthEvent(2, "", "网络故障，请您稍后再试"));
            }
        } finally {
            synchronized (this.bankCardFragment.authLock) {
                this.bankCardFragment.authLoading = false;
                this.bankCardFragment.end();
            }
        }
    }

    final BankCardFragment bankCardFragment;
}
