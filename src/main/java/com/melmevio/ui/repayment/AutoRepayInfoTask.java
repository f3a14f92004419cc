/*
 * Worker-thread body started by RepaymentFragment.requestAutoRepayInfo. It reads the current apply
 * id and asks the work service for auto-repay info, and AutoRepayInfoCallback receives the reply.
 * An AppException while starting the call becomes an 80003 message holding tip text. Either way,
 * the finally block clears autoRepayLoading.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.BothApplyStatusHelper;

class AutoRepayInfoTask implements Runnable {
    final RepaymentFragment fragment;

    AutoRepayInfoTask(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String applyId = BothApplyStatusHelper.getApplyId();
            NetServiceLocator.getWorkService().getAutoRepayInfo(applyId, new AutoRepayInfoCallback(this));
        } catch (AppException e) {
            Message failureAutoRepayMsg = fragment.handler.obtainMessage(80003);
            failureAutoRepayMsg.obj = e.generateTips(fragment.getActivity());
            failureAutoRepayMsg.sendToTarget();
        } finally {
            synchronized (fragment.autoRepayLock) {
                fragment.autoRepayLoading = false;
            }
        }
    }
}
