/*
 * Delivers the outcome of a credit report status request as a StatusResultEvent. Success stores
 * the response in the fragment's statusResp and posts status 0; an error posts status 1 with the
 * message.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportStatusResp;
import com.melmevio.event.StatusResultEvent;

import de.greenrobot.event.EventBus;

class CreditReportStatusCallback implements RespErrorCallback {
    final CreditReportStatusTask task;

    CreditReportStatusCallback(CreditReportStatusTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        StatusResultEvent sre = new StatusResultEvent();
        // Stored before posting so the handler finds it; each poll overwrites the previous reply.
        task.fragment.statusResp = (CreditReportStatusResp) resp;
        sre.setStatus(0);
        EventBus.getDefault().post(sre);
    }

    @Override
    public void onRespError(int status, String errorMessage) {
        StatusResultEvent sre = new StatusResultEvent();
        sre.setStatus(1);
        sre.setMessage(errorMessage);
        EventBus.getDefault().post(sre);
    }
}
