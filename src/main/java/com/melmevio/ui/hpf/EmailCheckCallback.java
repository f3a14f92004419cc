package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCheckEmailResp;
import com.melmevio.event.CheckEmailEvent;

import de.greenrobot.event.EventBus;

/**
 * Result callback for the email check. It clears the host's checking flag under its lock before
 * posting, so a later check is not blocked.
 */
class EmailCheckCallback implements RespCallback {
    final EmailCheckTask task;

    EmailCheckCallback(EmailCheckTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResp res) {
        synchronized (this.task.host.lock) {
            this.task.host.checking = false;
        }

        // Status 0 carries the response. The failure path posts status 1 with the server's title
        // and message.
        EventBus.getDefault().post(new CheckEmailEvent(0, (HPFCheckEmailResp) res));
    }

    @Override
    public void onFailure(String title, String msg) {

        synchronized (this.task.host.lock) {
            this.task.host.checking = false;
        }

        EventBus.getDefault().post(new CheckEmailEvent(1, title, msg));
    }

    @Override
    public void onMessage(String title, String content) {

    }
}
