/*
 * Handles the result of the identity-question request from CreditReportRequestTask. On success it
 * stores the response on the fragment, sets requestPending under the fragment's lock, and posts a
 * QuestionResultEvent with status 0. On error it posts status 1 with the server message.
 */
package com.melmevio.ui.loanfast;

import android.util.Log;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.event.QuestionResultEvent;

import de.greenrobot.event.EventBus;

/**
 * CreditRequest请求回调
 */
class CreditReportRequestCallback implements RespErrorCallback {
    final CreditReportRequestTask task;

    CreditReportRequestCallback(CreditReportRequestTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        QuestionResultEvent event = new QuestionResultEvent();
        task.owner.questionResp = (CreditReportQuestionResp) resp;
        event.setStatus(0);

        Log.i("TestEvent", "Validate发送的时间戳是" + System.currentTimeMillis());

        // 更改标志变量
        synchronized (task.owner.lock) {
            // The fragment acts on a status 0 event only while requestPending is true, so the flag
            // must be set before the event is posted.
            task.owner.requestPending = true;
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRespError(int code, String msg) {
        QuestionResultEvent event = new QuestionResultEvent();
        event.setStatus(1);
        event.setMessage(msg);
        EventBus.getDefault().post(event);
    }
}
