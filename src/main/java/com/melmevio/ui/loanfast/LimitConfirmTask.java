package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Runs the limit-confirmation request off the UI thread, sending the context and the fragment's
 * userName, with LimitConfirmCallback taking the answer.
 */
class LimitConfirmTask implements Runnable {
    final FastLimitConfirmFragment fragment;

    LimitConfirmTask(FastLimitConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendJoin(
                    fragment.mApplicationContext, fragment.userName,
                    new LimitConfirmCallback(this));
        } catch (RuntimeException runtimeException) {
            // A runtime failure is wrapped and shown through the fragment's handler, instead of
            // killing the thread silently.
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(fragment.getActivity(), fragment.mHandler);
            e.printStackTrace();
        } finally {
            // Cleared whether or not the callback has run yet, so a failed call cannot leave the
            // fragment locked.
            synchronized (fragment.requestLock) {
                fragment.requesting = false;
            }
        }
    }
}
