/*
 * Turns getQuestion results into TYPE_QUESTION CreditReportEvents. onResp posts result code 0 with
 * the response data, onUpdate posts code 1 and onValues posts code 2, both carrying the message.
 * Only onResp sets fragment.waiting, which ReportStepTwoFragment requires before it acts on a
 * code-0 event.
 */
package com.melmevio.ui.hpf;

import android.util.Log;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.event.CreditReportEvent;

import de.greenrobot.event.EventBus;

class QuestionValidateCallback implements RespCallback {

    final QuestionValidateTask task;

    QuestionValidateCallback(QuestionValidateTask theTask) {
        task = theTask;
    }

    @Override
    public void onResp(BaseResp resp) {
        CreditReportEvent evt = new CreditReportEvent();
        // Assumes the response is a CreditReportQuestionResp. Another type throws
        // ClassCastException before anything is posted.
        CreditReportQuestionResp questionResp = (CreditReportQuestionResp) resp;
        evt.setType(CreditReportEvent.TYPE_QUESTION);
        evt.setResultCode(0);
        evt.setData(questionResp.getData());
        // Pairs with the TestEvent receive log in ReportStepTwoFragment. The difference between
        // the two timestamps is the event's delivery delay.
        Log.i("TestEvent", "Validate发送的时间戳是" + System.currentTimeMillis());
        // waiting must be true before the post. Otherwise the main-thread handler could see false
        // and silently drop the result.
        synchronized (task.fragment.lock) {
            task.fragment.waiting = true;
        }
        EventBus.getDefault().post(evt);
    }

    @Override
    public void onValues(String s, String msg) {
        CreditReportEvent evt = new CreditReportEvent();
        evt.setType(CreditReportEvent.TYPE_QUESTION);
        evt.setMessage(msg);
        evt.setResultCode(2);
        EventBus.getDefault().post(evt);
    }

    @Override
    public void onUpdate(String s, String msg) {
        CreditReportEvent evt = new CreditReportEvent();
        evt.setType(CreditReportEvent.TYPE_QUESTION);
        evt.setMessage(msg);
        evt.setResultCode(1);
        EventBus.getDefault().post(evt);
    }
}
