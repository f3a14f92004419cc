/*
 * Turns the fetchLoanConfig reply into an ApplyEvent: status 0 on success after setting the
 * fragment's returnToTab flag, or status 1 with the server's message on failure.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.ApplyEvent;

import de.greenrobot.event.EventBus;

class ApplyFlagCallback implements RespCallback {
	final LoadApplyFlagTask task;

	ApplyFlagCallback(LoadApplyFlagTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Set before posting, so a status 0 subscriber already sees returnToTab as true.
		task.fragment.returnToTab = true;
		ApplyEvent applyEvent = new ApplyEvent();
		applyEvent.setStatus(0);
		EventBus.getDefault().post(applyEvent);
	}

	@Override
	public void onUpdate(String code, String message) {
		ApplyEvent applyEvent = new ApplyEvent();
		applyEvent.setStatus(1);
		applyEvent.setMessage(message);
		EventBus.getDefault().post(applyEvent);
	}

	@Override
	public void onValues(String key, String value) {

	}
}
