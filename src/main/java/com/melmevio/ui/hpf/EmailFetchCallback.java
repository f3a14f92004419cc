/*
 * Turns the credit service's getEmail results into EmailFetchEvents. onResp posts status 0 with
 * the response, and onUpdate posts status 1 with the version and message. Both first clear
 * fragment.fetchingEmail under fetchLock. onValues posts nothing, so the fragment gets no event
 * for that path.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFGetEmailResp;
import com.melmevio.event.EmailFetchEvent;

import de.greenrobot.event.EventBus;

class EmailFetchCallback implements RespCallback {

    final EmailFetchTask task;

    EmailFetchCallback(EmailFetchTask theTask) {
        this.task = theTask;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        synchronized (task.fragment.fetchLock) {
            task.fragment.fetchingEmail = false;
        }
        // Assumes the response is an HPFGetEmailResp. Any other type throws ClassCastException
        // before anything is posted.
        HPFGetEmailResp resp = (HPFGetEmailResp) baseResp;
        EventBus.getDefault().post(new EmailFetchEvent(0, resp));
    }

    @Override
    public void onValues(String sessionInvalid, String msg) {

    }

    @Override
    public void onUpdate(String currentVersion, String msg) {
        synchronized (task.fragment.fetchLock) {
            task.fragment.fetchingEmail = false;
        }
        EventBus.getDefault().post(new EmailFetchEvent(1, currentVersion, msg));
    }

}
