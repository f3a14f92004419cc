/*
 * Turns a bank-card submission result into a RefreshEvent on the default EventBus. A normal
 * response posts status 0, and onUpdate posts status 1 with the server code and message. Both
 * first clear the host activity's requesting flag under its lock, and onValues does nothing.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.RefreshEvent;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;

import de.greenrobot.event.EventBus;

class RefreshCallback implements RespCallback {
    private final BankCardSubmitTask host;

    RefreshCallback(BankCardSubmitTask host) {
        this.host = host;
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cleared under host.activity.lock, the monitor used for every write to requesting, before
        // the event is posted.
        synchronized (host.activity.lock) {
            host.activity.requesting = false;
        }

        RefreshEvent event = new RefreshEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String code, String msg) {
    }

    @Override
    public void onUpdate(String code, String msg) {
        synchronized (host.activity.lock) {
            host.activity.requesting = false;
        }
        RefreshEvent event = new RefreshEvent();
        event.setStatus(1);
        event.setCode(code);
        event.setMessage(msg);
        EventBus.getDefault().post(event);
    }
}
