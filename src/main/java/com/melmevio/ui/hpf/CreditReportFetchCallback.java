/*
 * Turns the reply to a question fetch into a TYPE_GET_REPORT CreditReportEvent posted on the
 * default EventBus for the verify fragment. Result code 0 carries the reply data; codes 1 and 2
 * carry only the message.
 */
package com.melmevio.ui.hpf;

import android.util.Log;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.event.CreditReportEvent;

import de.greenrobot.event.EventBus;

class CreditReportFetchCallback implements RespCallback {
    final CreditReportFetchTask parent;

    CreditReportFetchCallback(CreditReportFetchTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        CreditReportEvent event = new CreditReportEvent();
        CreditReportQuestionResp resp = (CreditReportQuestionResp) baseResp;
        event.setType(CreditReportEvent.TYPE_GET_REPORT);
        event.setResultCode(0);
        event.setData(resp.getData());
        // Set before posting because the fragment acts on a successful TYPE_GET_REPORT event only
        // while waiting is true, and clears it after handling this reply.
        synchronized (parent.fragment.lock) {
            parent.fragment.waiting = true;
        }
        Log.i("TestEvent", "getReport发送的时间戳是" + System.currentTimeMillis());
        EventBus.getDefault().post(event);
    }

    /**
     * The fragment toasts the message of any non-zero result, so 2 here and 1 in onUpdate lead to
     * the same toast.
     */
    @Override
    public void onValues(String code, String message) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_GET_REPORT);
        event.setMessage(message);
        event.setResultCode(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String code, String message) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_GET_REPORT);
        event.setMessage(message);
        event.setResultCode(1);
        EventBus.getDefault().post(event);
    }
}
