package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.CreditReportRegisterResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.VerifyCodeEvent;

import de.greenrobot.event.EventBus;

/**
 * The account registration's answer: registerResp is set before the status-0 event; a server
 * error is status 1 with its text.
 */
class Step2VerifyCodeCallback implements RespErrorCallback {
    final Step2VerifyCodeTask task;

    Step2VerifyCodeCallback(Step2VerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        task.owner.registerResp = (CreditReportRegisterResp) resp;
        VerifyCodeEvent event = new VerifyCodeEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String message) {
        VerifyCodeEvent event = new VerifyCodeEvent();
        event.setStatus(1);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }
}
