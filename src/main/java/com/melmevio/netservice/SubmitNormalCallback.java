/*
 * Posts a BankInfoEvent on normalResult for each outcome of the submitWorkContactTotal request:
 * 4000 alone, 4001 with the update link as message, or 4002 with dataList as message.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class SubmitNormalCallback implements RespCallback {
	final SubmitNormalTask owner;

	SubmitNormalCallback(SubmitNormalTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Uses normalResult rather than submitResult, which keeps these events apart from the
		// contact and work submissions.
		BankInfoEvent event = new BankInfoEvent();
		event.setNormalResult(4000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		BankInfoEvent event = new BankInfoEvent();
		event.setNormalResult(4002);
                event.setMessage(dataList);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		BankInfoEvent event = new BankInfoEvent();
		event.setNormalResult(4001);
                event.setMessage(updateLink);
		EventBus.getDefault().post(event);
	}
}
