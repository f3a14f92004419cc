/*
 * Maps the requestWithApplyId reply to a RepayEvent: status 0 on success, keeping no data from the
 * response, or status 1 with the server's message on failure, the code being dropped.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.RepayEvent;

import de.greenrobot.event.EventBus;

class RequestWithIdCallback implements RespCallback {
	final RequestWithIdTask task;

	RequestWithIdCallback(RequestWithIdTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		RepayEvent repayEvent = new RepayEvent();
		repayEvent.setStatus(0);
		EventBus.getDefault().post(repayEvent);
	}

	@Override
	public void onUpdate(String code, String message) {
		RepayEvent repayEvent = new RepayEvent();
		repayEvent.setStatus(1);
		repayEvent.setMessage(message);
		EventBus.getDefault().post(repayEvent);
	}

	@Override
	public void onValues(String key, String value) {

	}
}
