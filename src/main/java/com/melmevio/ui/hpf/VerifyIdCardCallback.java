/*
 * Relays the identity verification result to HPFIDActivity through an IdCardVerifyEvent, clearing
 * the activity's verifying flag under verifyLock before posting.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFIdCardVerifyResp;
import com.melmevio.event.IdCardVerifyEvent;

import de.greenrobot.event.EventBus;

class VerifyIdCardCallback implements RespCallback {
    final VerifyIdCardTask task;

    VerifyIdCardCallback(VerifyIdCardTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp res) {
        synchronized (task.activity.verifyLock) {
            task.activity.verifying = false;
        }

        IdCardVerifyEvent c = new IdCardVerifyEvent();
        // The response is kept on the activity rather than in the event and set before the post,
        // so subscribers can read verifyResult once status 0 arrives.
        task.activity.verifyResult = (HPFIdCardVerifyResp) res;
        c.setStatus(0);
        EventBus.getDefault().post(c);
    }

    @Override
    public void onUpdate(String title, String msg) {
        synchronized (task.activity.verifyLock) {
            task.activity.verifying = false;
        }

        // Status 1 carries the server's title and message.
        IdCardVerifyEvent c = new IdCardVerifyEvent();
        c.setStatus(1);
        c.setTitle(title);
        c.setMessage(msg);
        EventBus.getDefault().post(c);
    }

    @Override
    public void onValues(String title, String content) {

    }
}
