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
            NetServiceLocator.getInstance().verifyIdCard(activity.getApplicationContext(), activity.realName,
                    activity.idNumber, new IdCardVerifyCallback(this));
        } catch (AppException e) {
            e.handleAppEx(activity, activity.handler);
            e.printStackTrace();
        } finally {
            // Loading is hidden and requesting is cleared on every path, including when
            // verifyIdCard throws.
            activity.hideLoading();
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
