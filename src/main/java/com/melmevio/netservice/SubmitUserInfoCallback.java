/*
 * Posts an ApplyResultEvent, not ApplyResultEvent2, on submitResult for each outcome of the
 * submitPersonalInfo request: 2000 alone, 2001 with status as code and link as message, or 2002.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class SubmitUserInfoCallback implements RespCallback {
	final SubmitUserInfoTask owner;

	SubmitUserInfoCallback(SubmitUserInfoTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		ApplyResultEvent event = new ApplyResultEvent();
		event.setSubmitResult(2000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		// Both nameData and dataList are dropped, so this 2002 event carries neither message nor
		// code.
		ApplyResultEvent event = new ApplyResultEvent();
		event.setSubmitResult(2002);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		ApplyResultEvent event = new ApplyResultEvent();
		event.setSubmitResult(2001);
		event.setMessage(updateLink);
		event.setCode(updateStatus);
		EventBus.getDefault().post(event);
	}
}
