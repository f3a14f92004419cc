/*
 * Posts a BankInfoEvent on submitResult for each outcome of the submitContactInfo request: 4000
 * alone, 4001 with the update link as message, or 4002 with dataList as message.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class SubmitContactCallback implements RespCallback {
	final SubmitContactTask owner;

	SubmitContactCallback(SubmitContactTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// SubmitWorkCallback posts the same submitResult values, so these events alone do not show
		// which submission they answer.
		BankInfoEvent event = new BankInfoEvent();
		event.setSubmitResult(4000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		BankInfoEvent event = new BankInfoEvent();
		event.setSubmitResult(4002);
                event.setMessage(dataList);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		BankInfoEvent event = new BankInfoEvent();
		event.setSubmitResult(4001);
                event.setMessage(updateLink);
		EventBus.getDefault().post(event);
	}
}
