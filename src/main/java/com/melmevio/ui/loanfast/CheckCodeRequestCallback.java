/*
 * Turns the captcha request's reply into a CaptchaEvent2 on EventBus: state 0 on success, or state
 * 1 with the server's error text on failure.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.CreditReportCheckCodeResp;
import com.melmevio.event.CaptchaEvent2;

import de.greenrobot.event.EventBus;

class CheckCodeRequestCallback
        implements RespErrorCallback {
    final CheckCodeRequestRunnable runnable;

    CheckCodeRequestCallback(CheckCodeRequestRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        // The response is stored on the fragment before the event is posted, because the
        // fragment's state-0 handler reads checkCodeResp.
        this.runnable.fragment.checkCodeResp = (CreditReportCheckCodeResp) resp;

        CaptchaEvent2 event = new CaptchaEvent2();
        event.setState(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String errorDes) {
        CaptchaEvent2 event = new CaptchaEvent2();
        event.setState(1);
        event.setMessage(errorDes);
        EventBus.getDefault().post(event);
    }
}
