/*
 * Runs the speed-mode lookup off the main thread, passing the mode to getUserInfoByKey with a
 * SpeedRequestCallback that reports back to the fragment.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class SpeedRequestRunnable implements Runnable {

    final SpeedModeFragment owner;
    final String mode;

    SpeedRequestRunnable(SpeedModeFragment owner, String mode) {
        this.owner = owner;
        this.mode = mode;

    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getLoginService().getUserInfoByKey(mode, new SpeedRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException ae = AppException.run(runtimeException);
            ae.handleAppEx(owner.getActivity(), owner.mHandler);
            ae.printStackTrace();
        } finally {
            owner.end();
            synchronized (owner.requestLock) {
                owner.requesting = false;
            }
        }
    }
}
