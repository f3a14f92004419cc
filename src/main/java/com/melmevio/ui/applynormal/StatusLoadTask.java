/*
 * Runnable that starts the loan-status query with a StatusCallback. If the call throws
 * AppException, it posts message 1001 itself. The loading indicator is hidden whether or not the
 * call threw.
 */
package com.melmevio.ui.applynormal;

import android.os.Message;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class StatusLoadTask implements Runnable {

    final NormalApplyActivity activity;

    StatusLoadTask(NormalApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().queryLoanStatus(new StatusCallback(this));
        } catch (AppException e) {
            Message message = activity.handler.obtainMessage(1001);
            message.obj = "获取状态失败！";
            message.sendToTarget();
        } finally {
            activity.dismissLoading();
        }
    }

}
