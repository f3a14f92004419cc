/*
 * Requests card-times data through the upload service, and FetchCardTimesCallback stores the
 * result. The finally block posts message 20002 in every case, even after a RuntimeException that
 * is wrapped and only printed, so onCardTimesLoaded runs.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * 查询卡次数
 */
class FetchCardTimesTask implements Runnable {

    final FastCardActivity activity;

    FetchCardTimesTask(FastCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendBatch(activity.getApplicationContext(),
                    new FetchCardTimesCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
        } finally {
            activity.handler.obtainMessage(20002).sendToTarget();
        }
    }
}
