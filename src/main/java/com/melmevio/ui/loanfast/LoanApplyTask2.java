/*
 * Sends the loan application for the fragment's userName through the upload service, and
 * LoanApplyCallback2 reports back. A RuntimeException is wrapped and handled with the fragment's
 * activity and mHandler. The finally block clears requesting, so the flag is reset even when
 * sending throws.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 极速贷申请借款
 */
class LoanApplyTask2 implements Runnable {

    final FastLimitConfirmFragment fragment;

    LoanApplyTask2(FastLimitConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendGet(fragment.mApplicationContext, fragment.userName,
                    new LoanApplyCallback2(this));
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
