/*
 * Reports the step-two registration reply as a Step2RegisterEvent on EventBus. Both paths clear
 * submitting under the activity's lock first. Success stores the response in registerResp before
 * posting status 0, and an error posts status 1 with the server message.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.CreditReportRegisterResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.Step2RegisterEvent;

import de.greenrobot.event.EventBus;

class Step2RegisterCallback implements RespErrorCallback {
    final Step2RegisterTask task;

    Step2RegisterCallback(Step2RegisterTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        // The flag is cleared before posting, so a subscriber reacting to the event can submit
        // again right away.
        synchronized (task.owner.lock) {
            task.owner.submitting = false;
        }
        task.owner.registerResp = (CreditReportRegisterResp) resp;
        Step2RegisterEvent event = new Step2RegisterEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String msg) {
        synchronized (task.owner.lock) {
            task.owner.submitting = false;
        }
        Step2RegisterEvent event = new Step2RegisterEvent();
        event.setStatus(1);
        event.setMessage(msg);
        EventBus.getDefault().post(event);
    }
}
