/*
 * Turns the result of a bank-card resubmission into a RefreshEvent on the default EventBus. A
 * normal response posts status 0, and onUpdate posts status 1 with the server code and message.
 * Both first clear the activity's requesting flag, and onValues does nothing. The task's activity
 * is the only state shared.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.RefreshEvent;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;

import de.greenrobot.event.EventBus;

class BankCardUpdateCallback implements RespCallback {
    private final BankCardUpdateTask task;

    BankCardUpdateCallback(BankCardUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cleared under activity.lock, the same lock BankCardUpdateTask takes in its finally
        // block, so both writes to requesting are made under one monitor.
        synchronized (task.activity.lock) {
            task.activity.requesting = false;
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
        synchronized (task.activity.lock) {
            task.activity.requesting = false;
        }
        RefreshEvent event = new RefreshEvent();
        event.setStatus(1);
        event.setCode(code);
        event.setMessage(msg);
        EventBus.getDefault().post(event);

    }
}
