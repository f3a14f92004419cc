/*
 * Turns the result of the answer submission into a CreditReportEvent of type TYPE_SUBMIT on the
 * default EventBus: result code 0 with the response data, 2 with the error message from onValues,
 * or 1 with the update message from onUpdate.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCreditReportLoginResp;
import com.melmevio.event.CreditReportEvent;

import de.greenrobot.event.EventBus;

class SubmitQuestionCallback implements RespCallback {
    final SubmitQuestionRunnable submitTask;

    SubmitQuestionCallback(SubmitQuestionRunnable submitTask) {
        this.submitTask = submitTask;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        CreditReportEvent event = new CreditReportEvent();
        // The cast assumes the credit service hands back an HPFCreditReportLoginResp for this
        // request; any other type throws ClassCastException.
        HPFCreditReportLoginResp loginResp = (HPFCreditReportLoginResp) baseResp;
        event.setType(CreditReportEvent.TYPE_SUBMIT);
        event.setResultCode(0);
        event.setResponse(loginResp.getData());
        // Only the success path sets the activity's submitting flag. It is written under the
        // activity's lock object because this runs on the callback's thread, and it is set before
        // the event is posted, so subscribers already see true.
        synchronized (submitTask.activity.lock) {
            submitTask.activity.submitting = true;
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String errorCode, String errorMessage) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_SUBMIT);
        event.setMessage(errorMessage);
        event.setResultCode(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String what, String msg) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_SUBMIT);
        event.setMessage(msg);
        event.setResultCode(1);
        EventBus.getDefault().post(event);
    }

}
