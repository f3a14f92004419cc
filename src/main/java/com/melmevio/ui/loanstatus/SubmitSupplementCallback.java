/*
 * Maps the cancelOrder reply from SubmitSupplementTask to a SupplementEvent. Success posts status
 * 0 with action "submit", so subscribers can tell it apart from load results on the same event
 * type; failure posts status 1 with the server's code and message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.SupplementEvent;

import de.greenrobot.event.EventBus;

class SubmitSupplementCallback implements RespCallback {
	final SubmitSupplementTask task;

	SubmitSupplementCallback(SubmitSupplementTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		SupplementEvent supplementEvent = new SupplementEvent();
		supplementEvent.setStatus(0);
		supplementEvent.setAction("submit");
		EventBus.getDefault().post(supplementEvent);
	}

	@Override
	public void onUpdate(String code, String message) {
		SupplementEvent supplementEvent = new SupplementEvent();
		supplementEvent.setStatus(1);
		supplementEvent.setMessage(message);
		supplementEvent.setCode(code);
		EventBus.getDefault().post(supplementEvent);
	}

	@Override
	public void onValues(String key, String value) {

	}
}
