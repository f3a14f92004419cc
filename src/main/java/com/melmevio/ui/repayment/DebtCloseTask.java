/*
 * Worker-thread body started by requestRepaymentDetail, which requests the record list with a
 * DebtCloseCallback. If starting the request throws AppException, it posts 80005 with tip text
 * built from the activity. When the fragment is detached, it uses a fixed fallback message
 * instead. The finally block calls fragment.end() and clears closeLoading.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class DebtCloseTask implements Runnable {
    final RepaymentFragment fragment;

    DebtCloseTask(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getDataService().getRecordList(new DebtCloseCallback(this));
        } catch (AppException e) {
            Message failureDebtMsg = fragment.handler.obtainMessage(80005);
            if (fragment.getActivity() != null) {
                failureDebtMsg.obj = e.generateTips(fragment.getActivity());
            } else {
                failureDebtMsg.obj = "网络故障，请您稍后再试";
            }
            failureDebtMsg.sendToTarget();
        } finally {
            fragment.end();
            synchronized (fragment.closeLock) {
                fragment.closeLoading = false;
            }
        }
    }
}
