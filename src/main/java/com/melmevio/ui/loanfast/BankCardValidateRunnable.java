package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Fetches the card count for BankCardValidateActivity off the main thread.
 */
class BankCardValidateRunnable
        implements Runnable {
    final BankCardValidateActivity activity;

    BankCardValidateRunnable(BankCardValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().fetchCardTimes(this.activity.getApplicationContext(), new FetchCardTimesCallback2(this));
        } catch (AppException e) {
            e.handleAppEx(this.activity, this.activity.handler);

            e.printStackTrace();
        } finally {
            // Progress is hidden and loading is cleared under the activity's lock on every exit,
            // including after an exception handled through the activity's handler.
            this.activity.dismissProgress();
            synchronized (this.activity.lock) {
                this.activity.loading = false;
            }
        }
    }
}
