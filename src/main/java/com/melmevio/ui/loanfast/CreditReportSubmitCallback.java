/*
 * Reports the reply to the identity-code submit as a SubmitIdCodeEvent. Success keeps the response
 * in the fragment's submitResp and posts status 0; an error posts status 1 with the message.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.CreditReportSubmitIdCodeResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.SubmitIdCodeEvent;

import de.greenrobot.event.EventBus;

class CreditReportSubmitCallback implements RespErrorCallback {
    final CreditReportSubmitTask task;

    CreditReportSubmitCallback(CreditReportSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        SubmitIdCodeEvent sice = new SubmitIdCodeEvent();
        // The fragment reads this for a new sid before it starts status polling.
        task.fragment.submitResp = (CreditReportSubmitIdCodeResp) resp;
        sice.setStatus(0);
        EventBus.getDefault().post(sice);
    }

    @Override
    public void onRespError(int status, String errorMessage) {
        SubmitIdCodeEvent sice = new SubmitIdCodeEvent();
        sice.setStatus(1);
        sice.setMessage(errorMessage);
        EventBus.getDefault().post(sice);
    }
}
