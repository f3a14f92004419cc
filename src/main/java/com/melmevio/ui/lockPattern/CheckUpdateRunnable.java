/*
 * Worker-thread task that requests the user's base info; the response feeds the forced-update
 * check.
 */
package com.melmevio.ui.lockPattern;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class CheckUpdateRunnable implements Runnable {
    final LockPatternActivity activity;

    CheckUpdateRunnable(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getLoginService().getUserBaseInfo(new CheckUpdateCallback(this));
        } catch (AppException e) {
            // 检查失败时不做处理
        } finally {
            // The finally block clears checking under the activity's lock whether the call
            // returned or threw, so a later check is not blocked.
            synchronized (activity.lock) {
                activity.checking = false;
            }
        }
    }
}
