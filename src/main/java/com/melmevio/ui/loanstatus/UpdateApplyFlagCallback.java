/*
 * Maps the queryLoanProgress reply to an ApplyEvent: success clears the fragment's returnToTab
 * flag and posts status 0, and failure posts status 1 with the message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.ApplyEvent;

import de.greenrobot.event.EventBus;

class UpdateApplyFlagCallback implements RespCallback {
	final UpdateApplyFlagTask task;

	UpdateApplyFlagCallback(UpdateApplyFlagTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Cleared before posting; ApplyFlagCallback sets the same flag to true, so whichever reply
		// is handled last decides its value.
		task.fragment.returnToTab = false;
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
