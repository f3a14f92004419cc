/*
 * Requests user info through the upload service, and UserInfoCallback posts the result code. If
 * sending throws a RuntimeException, AppException handles it and 20001 is posted so
 * onUserInfoLoaded still runs. Loading is hidden in every case.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 获取用户信息
 */
class UserInfoTask implements Runnable {

    final FastCardActivity activity;

    UserInfoTask(FastCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(activity.getApplicationContext(), new UserInfoCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(activity, activity.handler);
            activity.handler.obtainMessage(20001).sendToTarget();
        } finally {
            activity.hideLoading();
        }
    }
}
