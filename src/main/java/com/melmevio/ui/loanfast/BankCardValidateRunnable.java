/*
 * Runs one upload-service request on a worker thread for BankCardValidateAvtivity, with
 * FetchCardTimesCallback2 handling the reply. A RuntimeException is wrapped in AppException and
 * reported through the activity and its handler.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Fetches the card count for BankCardValidateAvtivity off the main thread.
 */
class BankCardValidateRunnable
        implements Runnable {
    final BankCardValidateAvtivity activity;

    BankCardValidateRunnable(BankCardValidateAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendBatch(this.activity.getApplicationContext(), new FetchCardTimesCallback2(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.handleAppEx(this.activity, this.activity.handler);

            e.printStackTrace();
        } finally {
            this.activity.dismissLoading();
            synchronized (this.activity.submitLock) {
                this.activity.submitting = false;
            }
        }
    }
}
