/*
 * Delivers the outcome of the credit report question request to the fragment as a
 * QuestionResultEvent. On success it stores the response in the fragment's questionResp, sets
 * questionReady under the fragment's lock and posts status 0. On error it posts status 1 with the
 * server's message.
 */
package com.melmevio.ui.loanfast;

import android.util.Log;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.event.QuestionResultEvent;

import de.greenrobot.event.EventBus;

class CreditReportQuestionCallback implements RespErrorCallback {
    final CreditReportQuestionTask task;

    CreditReportQuestionCallback(CreditReportQuestionTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        QuestionResultEvent qre = new QuestionResultEvent();
        // The response is stored before the event is posted, so the main-thread handler can read
        // it.
        task.fragment.questionResp = (CreditReportQuestionResp) resp;
        qre.setStatus(0);
        Log.i("TestEvent", "Validate发送的时间戳是" + System.currentTimeMillis());
        // questionReady is raised before posting because the status 0 handler acts only while the
        // flag is true.
        synchronized (task.fragment.lock) {
            task.fragment.questionReady = true;
        }
        EventBus.getDefault().post(qre);
    }

    @Override
    public void onRespError(int status, String errorMessage) {
        QuestionResultEvent qre = new QuestionResultEvent();
        qre.setStatus(1);
        qre.setMessage(errorMessage);
        EventBus.getDefault().post(qre);
    }
}
