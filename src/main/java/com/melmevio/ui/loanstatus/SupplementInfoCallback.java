/*
 * Handles the queryOrderDetail reply for NormalLoanStatusFragment. Success stores the data in the
 * fragment's supplementEntry and posts a status 0 SupplementEvent with action "status". A server
 * failure posts status 1 with the message, the code being dropped.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.SupplementInfoStatusResp;
import com.melmevio.event.SupplementEvent;

import de.greenrobot.event.EventBus;

class SupplementInfoCallback implements RespCallback {
	final LoadSupplementInfoTask task;

	SupplementInfoCallback(LoadSupplementInfoTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		SupplementInfoStatusResp statusResp = (SupplementInfoStatusResp) resp;
		// Set before the post, so a status 0 subscriber can read supplementEntry.
		task.fragment.supplementEntry = statusResp.getData();
		SupplementEvent supplementEvent = new SupplementEvent();
		supplementEvent.setStatus(0);
		supplementEvent.setAction("status");
		EventBus.getDefault().post(supplementEvent);
	}

	@Override
	public void onUpdate(String code, String message) {
		SupplementEvent supplementEvent = new SupplementEvent();
		supplementEvent.setStatus(1);
		supplementEvent.setMessage(message);
		EventBus.getDefault().post(supplementEvent);
	}

	@Override
	public void onValues(String key, String value) {

	}
}
