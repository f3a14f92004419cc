/*
 * Relays the outcome of an email check to EventBus as an EmailCheckEvent. The owning fragment's
 * checkingEmail flag is cleared under its checkLock first, so a new check can start.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCheckEmailResp;
import com.melmevio.event.EmailCheckEvent;

import de.greenrobot.event.EventBus;

class EmailCheckCallback implements RespCallback {
    final EmailCheckTask task;

    EmailCheckCallback(EmailCheckTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp res) {
        // The flag is cleared before posting, so a subscriber reacting to the event already sees
        // the check as finished.
        synchronized (this.task.fragment.checkLock) {
            this.task.fragment.checkingEmail = false;
        }

        // Status 0 carries the typed response, and status 1 below carries the title and message
        // instead.
        EventBus.getDefault().post(new EmailCheckEvent(0, (HPFCheckEmailResp) res));
    }

    @Override
    public void onUpdate(String title, String msg) {

        synchronized (this.task.fragment.checkLock) {
            this.task.fragment.checkingEmail = false;
        }

        EventBus.getDefault().post(new EmailCheckEvent(1, title, msg));
    }

    @Override
    public void onValues(String title, String content) {

    }
}
