/*
 * Worker-thread task that exchanges the drawn pattern password for a token; VerifyPatternCallback
 * posts the result back to the activity.
 */
package com.melmevio.ui.lockPattern;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 网络请求线程类（验证手势密码）
 */
class VerifyPatternRunnable implements Runnable {
    final LockPatternActivity activity;
    /**
     * Captured at construction, so the request sends the pattern drawn when the task was created.
     */
    final String password;

    VerifyPatternRunnable(LockPatternActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getAccountService().exchangeToken(password, new VerifyPatternCallback(this));
        } catch (AppException e) {
            // A failure sends 10001 with no text, then lets the exception handle itself with the
            // activity's handler.
            activity.uiHandler.obtainMessage(10001).sendToTarget();
            e.handleAppEx(activity, activity.uiHandler);
        }

    }
}
