/*
 * Sends the loan query for the fragment's userName with sendInit, and LoanQueryCallback reports
 * back. A RuntimeException is wrapped by AppException.run and handled with the fragment's activity
 * and mHandler. The finally block clears requesting whether or not sending threw.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 极速贷借款查询
 */
class LoanQueryTask implements Runnable {

    final FastLimitConfirmFragment fragment;

    LoanQueryTask(FastLimitConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendInit(fragment.mApplicationContext, fragment.userName,
                    new LoanQueryCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(fragment.getActivity(), fragment.mHandler);
            e.printStackTrace();
        } finally {
            synchronized (fragment.requestLock) {
                fragment.requesting = false;
            }
        }
    }
}
