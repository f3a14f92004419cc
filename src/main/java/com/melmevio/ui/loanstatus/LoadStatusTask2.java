/*
 * Starts the loan-status query on a worker with LoadStatusCallback2, which reports to the
 * activity's handler. In finally the loading view is dismissed and loading is cleared under
 * activity.lock, even if the call throws.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class LoadStatusTask2 implements Runnable {

    final LoanStatusActivity activity;

    LoadStatusTask2(LoanStatusActivity loanStatusActivity) {
        activity = loanStatusActivity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().queryLoanStatus(new LoadStatusCallback2(this));
        } catch (AppException e) {
            e.handleAppEx(activity, activity.handler);
            // Sent with no obj, so the handler skips its toast and only shows the empty view.
            activity.handler.obtainMessage(2).sendToTarget();
        } finally {
            activity.dismissLoading();
            synchronized (activity.lock) {
                activity.loading = false;
            }
        }
    }
}
