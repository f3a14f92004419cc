/*
 * Handles the queryLoanStatus reply for the fragment that LoadStatusTask was built with. On
 * success it stores the response data as applyStatus on the fast fragment if one is set, or else
 * on the normal fragment, then posts status 0. A server-side failure posts status 1 with only the
 * message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.BothApplyStatusResp;
import com.melmevio.event.LoanStatusEvent;

import de.greenrobot.event.EventBus;

class LoadStatusCallback implements RespCallback {
	final LoadStatusTask task;

	LoadStatusCallback(LoadStatusTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		BothApplyStatusResp statusResp = (BothApplyStatusResp) resp;
		LoanStatusEvent statusEvent = new LoanStatusEvent();
		statusEvent.setStatus(0);
		// Each LoadStatusTask constructor sets exactly one of the two fragments.
		if (task.fastFragment != null) {
			task.fastFragment.applyStatus = statusResp.getData();
		} else {
			task.fragment.applyStatus = statusResp.getData();
		}
		EventBus.getDefault().post(statusEvent);
	}

	@Override
	public void onUpdate(String code, String message) {
		LoanStatusEvent statusEvent = new LoanStatusEvent();
		statusEvent.setStatus(1);
		statusEvent.setMessage(message);
		EventBus.getDefault().post(statusEvent);
	}

	@Override
	public void onValues(String key, String value) {

	}
}
