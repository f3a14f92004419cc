/*
 * Handles the answer to an email-code send request for ApplyRequest. It releases the fragment's
 * request guard, then hands the result to the fragment's handler as message 3 or 4, with status
 * and text in a Bundle.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.EmailValidCodeResp;
import com.melmevio.callback.RespErrorCallback;

class EmailCodeSendCallback implements RespErrorCallback {

    final EmailCodeSendTask outer;

    EmailCodeSendCallback(EmailCodeSendTask outer) {
        this.outer = outer;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        // Released before posting, so by the time the handler runs, the fragment may already
        // accept a new request.
        synchronized (outer.fragment.requestLock) {
            outer.fragment.requesting = false;
        }

        // The cast assumes the send call answers with an EmailValidCodeResp. A result code of 0
        // posts message 3; any other code posts message 4 with the server's status and message.
        EmailValidCodeResp r = (EmailValidCodeResp) resp;
        // Kept on the fragment so later steps can read the result without the message.
        outer.fragment.emailCodeResult = r.getData();
        // The branch follows the payload's code, not r.getStatus(). A payload code of 0 gives
        // message 3 even when the status differs.
        Message message = outer.fragment.emailCodeResult.getCode() == 0 ? outer.fragment.mHandler
                .obtainMessage(3) : outer.fragment.mHandler.obtainMessage(4);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", r.getStatus());
        data.putString("REQ_MSG", r.getMessage());
        message.setData(data);
        message.sendToTarget();
    }

    @Override
    public void onRespError(int status, String msg) {
        synchronized (outer.fragment.requestLock) {
            outer.fragment.requesting = false;
        }

        // Errors share message 4 with a rejected code. The handler then checks REQ_STATUS for
        // 2009.
        Message message = outer.fragment.mHandler.obtainMessage(4);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", status);
        data.putString("REQ_MSG", msg);
        message.setData(data);
        message.sendToTarget();
    }
}
