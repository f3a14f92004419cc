/*
 * Submits the activity's idNumber and realName for identity verification, and IdCardVerifyCallback
 * handles the reply. A RuntimeException thrown while sending goes to AppException handling on the
 * activity's handler. In every case the finally block hides loading and clears requesting under
 * requestLock.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 身份证验证
 */
class IdCardVerifyTask implements Runnable {

    final FastCardActivity activity;

    IdCardVerifyTask(FastCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendCheck(activity.getApplicationContext(), activity.idNumber,
                    activity.realName, new IdCardVerifyCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(activity, activity.handler);
            e.printStackTrace();
        } finally {
            activity.hideLoading();
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
