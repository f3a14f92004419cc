/*
 * Turns the getQuestion reply into a TYPE_QUERY_QUESTION CreditReportEvent posted on the default
 * EventBus for IdentityFailedFragment. Result code 0 carries the response data; 1 comes from
 * onUpdate and 2 from onValues, and both of those carry only the message.
 */
package com.melmevio.ui.hpf;

import android.util.Log;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.event.CreditReportEvent;

import de.greenrobot.event.EventBus;

class IdentityQueryCallback implements RespCallback {
	final IdentityQueryRunnable runnable;

	IdentityQueryCallback(IdentityQueryRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onResp(BaseResp resp) {
		CreditReportEvent event = new CreditReportEvent();
		// The cast assumes the service answers this request with a CreditReportQuestionResp.
		CreditReportQuestionResp ret = (CreditReportQuestionResp) resp;
		event.setType(CreditReportEvent.TYPE_QUERY_QUESTION);
		event.setResultCode(0);
		event.setData(ret.getData());
		// queryPending is set before posting, so the main-thread handler finds it true when the
		// event arrives.
		synchronized (runnable.fragment.queryLock) {
			runnable.fragment.queryPending = true;
		}
		Log.i("TestEvent", "refuse发送的时间戳是" + System.currentTimeMillis());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String status, String msg) {
		CreditReportEvent event = new CreditReportEvent();
		event.setType(CreditReportEvent.TYPE_QUERY_QUESTION);
		event.setMessage(msg);
		event.setResultCode(2);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String status, String msg) {
		CreditReportEvent event = new CreditReportEvent();
		event.setType(CreditReportEvent.TYPE_QUERY_QUESTION);
		event.setMessage(msg);
		event.setResultCode(1);
		EventBus.getDefault().post(event);
	}
}
