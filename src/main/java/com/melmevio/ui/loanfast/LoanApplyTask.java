/*
 * Sends the loan application for ApplyRequest on a worker thread with a fixed argument of 0, with
 * LoanApplyCallback taking the answer.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class LoanApplyTask implements Runnable {

    final ApplyRequest fragment;

    LoanApplyTask(ApplyRequest fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(
                    fragment.mApplicationContext, 0, new LoanApplyCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(fragment.getActivity(), fragment.mHandler);
            e.printStackTrace();
        } finally {
            // Ends the progress display and releases the guard when the call returns or throws,
            // whether or not the callback has fired.
            fragment.end();
            synchronized (fragment.requestLock) {
                fragment.requesting = false;
            }
        }
    }

}
