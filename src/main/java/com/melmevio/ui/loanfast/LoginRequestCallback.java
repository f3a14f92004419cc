/*
 * Reply handler for the login request, called during LoginRequestRunnable's send. Both paths first
 * clear loginInProgress under loginLock, then post a LoginEvent2: state 0 after storing the
 * response, or state 1 with the error code and text.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.CreditReportLoginResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.LoginEvent2;

import de.greenrobot.event.EventBus;

class LoginRequestCallback
        implements RespErrorCallback {
    final LoginRequestRunnable runnable;

    LoginRequestCallback(LoginRequestRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (this.runnable.fragment.loginLock) {
            this.runnable.fragment.loginInProgress = false;
        }

        // loginResp must be set before the post, since the fragment's state-0 handler reads it.
        this.runnable.fragment.loginResp = (CreditReportLoginResp) resp;
        LoginEvent2 event = new LoginEvent2();
        event.setState(0);

        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String errorDes) {
        synchronized (this.runnable.fragment.loginLock) {
            this.runnable.fragment.loginInProgress = false;
        }
        LoginEvent2 event = new LoginEvent2();
        event.setState(1);
        // An int code of 2009 becomes the string "2009", the form the fragment compares against.
        event.setCode(code + "");
        event.setMessage(errorDes);

        EventBus.getDefault().post(event);
    }
}
