/*
 * Receives the result of the captcha request started by CheckCodeTask and reports it on EventBus
 * as a CaptchaEvent. On success it stores the response on the activity and posts status 0. On
 * error it posts status 1 with the server message.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.CreditReportCheckCodeResp;
import com.melmevio.event.CaptchaEvent;

import de.greenrobot.event.EventBus;

class CheckCodeCallback implements RespErrorCallback {
    final CheckCodeTask task;

    CheckCodeCallback(CheckCodeTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        CaptchaEvent event = new CaptchaEvent();
        // The response is stored before the event is posted, so a subscriber handling status 0 can
        // read checkCodeResp.
        task.owner.checkCodeResp = (CreditReportCheckCodeResp) resp;
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String msg) {
        CaptchaEvent event = new CaptchaEvent();
        event.setStatus(1);
        event.setMessage(msg);
        EventBus.getDefault().post(event);
    }
}
