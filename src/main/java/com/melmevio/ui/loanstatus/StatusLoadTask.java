/*
 * Runs on the worker thread that requestStatus starts and asks the info service for the loan
 * status, passing a BothApplyStatusCallback that wraps this task. An AppException goes to
 * handleAppEx with the fragment's activity and handler. The finally block always clears
 * loadingStatus under loadingLock, so a new request can start.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class StatusLoadTask implements Runnable {
    final LoanStatusFragment2 fragment;

    StatusLoadTask(LoanStatusFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().queryLoanStatus(new BothApplyStatusCallback(this));
        } catch (AppException e) {
            e.handleAppEx(this.fragment.getActivity(), this.fragment.mHandler);
            e.printStackTrace();
        } finally {
            synchronized (this.fragment.loadingLock) {
                this.fragment.loadingStatus = false;
            }
        }

    }
}
