/*
 * Reply handler for FastCreditReportQuestionActivity's registration request, posting an
 * ApiResultEvent. On success it stores the response in registerResp and sets waitingForResult
 * under the activity's lock, then posts state 0. On failure it posts state 1 with the error text
 * and changes neither field.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.entity.CreditReportRegisterResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.event.ApiResultEvent;

import de.greenrobot.event.EventBus;

class RegisterRequestCallback
        implements RespErrorCallback {
    final RegisterRequestRunnable runnable;

    RegisterRequestCallback(RegisterRequestRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        ApiResultEvent event = new ApiResultEvent();
        this.runnable.activity.registerResp = (CreditReportRegisterResp) resp;
        event.setState(0);

        // The flag is set before the post, so it is already true when subscribers receive the
        // event.
        synchronized (this.runnable.activity.lock) {
            this.runnable.activity.waitingForResult = true;
        }

        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String errorDes) {
        ApiResultEvent event = new ApiResultEvent();
        event.setState(1);
        event.setMessage(errorDes);
        EventBus.getDefault().post(event);
    }
}
