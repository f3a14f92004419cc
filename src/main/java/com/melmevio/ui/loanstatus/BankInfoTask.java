/*
 * Runs the repay-plan query for one loan number on a worker, giving BankInfoCallback this task so
 * it can reach the fragment. If the call throws, a BankCardEvent2 with status 2 is posted with a
 * tip, or with a fixed network-failure text when the fragment has no activity.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.BankCardEvent2;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class BankInfoTask implements Runnable {

    final LoanStatusFragment2 fragment;
    final String loanNo;

    BankInfoTask(LoanStatusFragment2 fragment2, String loanNo2) {
        fragment = fragment2;
        loanNo = loanNo2;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().queryRepayPlan(loanNo, new BankInfoCallback(this));
        } catch (AppException e) {
            BankCardEvent2 event = new BankCardEvent2();
            event.setStatus(2);
            if (fragment.getActivity() != null)
                event.setMessage(e.generateTips(fragment.getActivity()));
            else
                event.setMessage("网络故障，请您稍后再试");
            EventBus.getDefault().post(event);
        } finally {
            fragment.end();
            synchronized (fragment.loadingLock) {
                fragment.loadingStatus = false;
            }
        }
    }
}
