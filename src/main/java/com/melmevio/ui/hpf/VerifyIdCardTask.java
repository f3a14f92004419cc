/*
 * Sends the activity's userName and idCard for verification on a worker thread, with
 * VerifyIdCardCallback handling the response.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.IdCardVerifyEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class VerifyIdCardTask implements Runnable {
    final HPFIDActivity activity;

    VerifyIdCardTask(HPFIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().verifyIdentity(
                    activity.userName, activity.idCard,
                    new VerifyIdCardCallback(this));
        } catch (AppException e) {
            // An AppException becomes a status 2 event whose message comes from generateTips,
            // using the activity as context.
            IdCardVerifyEvent c = new IdCardVerifyEvent();
            c.setStatus(2);
            c.setMessage(e.generateTips(activity));
            EventBus.getDefault().post(c);
        } finally {
            // dismissLoading and clearing verifying run on every path, so a failed call still
            // frees the next attempt.
            activity.dismissLoading();
            synchronized (activity.verifyLock) {
                activity.verifying = false;
            }
        }
    }
}
