/*
 * Reports the loan-submit request from LoanSubmitTask as an ApplyResultEvent2 through submitState.
 * onResp gives 5000 and reads nothing from the response; onUpdate gives 5001 with the message and
 * code, and onValues gives 5002 with the message only. A subscriber that needs the code has it
 * only on the 5001 path.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.ApplyResultEvent2;

import de.greenrobot.event.EventBus;

class LoanSubmitCallback implements RespCallback {

	final LoanSubmitTask task;

	LoanSubmitCallback(LoanSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		ApplyResultEvent2 event = new ApplyResultEvent2();
		event.setSubmitState(5000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		ApplyResultEvent2 event = new ApplyResultEvent2();
		event.setSubmitState(5002);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {		
		ApplyResultEvent2 event = new ApplyResultEvent2();
		event.setSubmitState(5001);
		event.setMessage(message);
		event.setCode(code);
		EventBus.getDefault().post(event);
	}

}
