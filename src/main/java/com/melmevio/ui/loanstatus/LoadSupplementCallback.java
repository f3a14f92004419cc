/*
 * Handles the queryOrderDetail reply for SuppleMentInfoActivity. Success stores the data in
 * supplementEntry and posts a status 0 SupplementEvent with action "SuppleMentInfoActivitystatus".
 * That action sets it apart from the "status" and "submit" actions that other callbacks post on
 * the same event type. A server failure posts status 1 with code and message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.SupplementInfoStatusResp;
import com.melmevio.event.SupplementEvent;

import de.greenrobot.event.EventBus;

class LoadSupplementCallback implements RespCallback {
	final LoadSupplementTask task;

	LoadSupplementCallback(LoadSupplementTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		SupplementInfoStatusResp statusResp = (SupplementInfoStatusResp) resp;
		// Set before posting, so a status 0 subscriber can read supplementEntry.
		task.activity.supplementEntry = statusResp.getData();
		SupplementEvent supplementEvent = new SupplementEvent();
		supplementEvent.setStatus(0);
		supplementEvent.setAction("SuppleMentInfoActivitystatus");
		EventBus.getDefault().post(supplementEvent);
	}

	@Override
	public void onUpdate(String code, String message) {
		// No action is set, so a failure event carries only the status, code and message.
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
