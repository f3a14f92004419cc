/*
 * Worker-thread task that asks the account service for the mobile bind info; InitPatternCallback
 * reports the outcome to the activity.
 */
package com.melmevio.ui.lockPattern;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（忘记手势密码）
 */
class InitPatternRunnable implements Runnable {
    final LockPatternActivity activity;

    InitPatternRunnable(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            NetServiceLocator.getAccountService().getMobileBindInfo(new InitPatternCallback(this));
        } catch (AppException e) {
            // On an AppException, message 10001 is sent with no text, then the exception handles
            // itself with the activity and its uiHandler.
            activity.uiHandler.obtainMessage(10001).sendToTarget();
            e.handleAppEx(activity, activity.uiHandler);
        }

    }
}
