/*
 * Sends the activity's feedbackContent as a string through the upload service, and
 * GiveUpRequestCallback reports back. A RuntimeException is wrapped by AppException.run and passed
 * to handleAppEx with the activity's handler. The finally block clears requesting, so a throwing
 * send never leaves the flag set.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 放弃借款申请任务
 */
class GiveUpRequestTask implements Runnable {

    final FastApplyGiveUpActivity activity;

    GiveUpRequestTask(FastApplyGiveUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendHead(activity.getApplicationContext(),
                    activity.feedbackContent.toString(), new GiveUpRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(activity, activity.handler);
            e.printStackTrace();
        } finally {
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
