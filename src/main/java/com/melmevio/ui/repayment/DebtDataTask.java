/*
 * Worker-thread body started by requestDebtData; it requests basic debt info, and
 * DebtDataCallback2 receives the reply. An AppException while starting the request becomes an
 * 80001 message. Its text comes from the exception when an activity is attached, and from a fixed
 * fallback otherwise. The finally block always clears debtLoading.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class DebtDataTask implements Runnable {
    final RepaymentFragment fragment;

    DebtDataTask(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getDataService().getBasicInfo(new DebtDataCallback2(this));
        } catch (AppException e) {
            Message failureDebtMsg = fragment.handler.obtainMessage(80001);
            if (fragment.getActivity() != null) {
                failureDebtMsg.obj = e.generateTips(fragment.getActivity());
            } else {
                failureDebtMsg.obj = "网络故障，请您稍后再试";
            }
            failureDebtMsg.sendToTarget();
        } finally {
            synchronized (fragment.debtLock) {
                fragment.debtLoading = false;
            }
        }
    }
}
