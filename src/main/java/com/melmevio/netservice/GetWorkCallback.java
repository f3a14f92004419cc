/*
 * Maps each outcome of the getWorkInfo request onto queryResult of a BankInfoEvent: 4000 with the
 * response data as work info, 4001 with the update link as message, 4002 with dataList as message.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.WorkInfoResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class GetWorkCallback implements RespCallback {
	final GetWorkTask owner;

	GetWorkCallback(GetWorkTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Assumes a WorkInfoResp; another BaseResp subtype throws ClassCastException before any
		// post.
		WorkInfoResp resp2 = (WorkInfoResp) resp;
		BankInfoEvent event = new BankInfoEvent();
		// GetContactsCallback posts the same 4000 on the same field; this event differs by setting
		// workInfo instead of contactInfo.
		event.setQueryResult(4000);
		event.setWorkInfo(resp2.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		BankInfoEvent event = new BankInfoEvent();
		event.setQueryResult(4002);
                event.setMessage(dataList);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		BankInfoEvent event = new BankInfoEvent();
		event.setQueryResult(4001);
                event.setMessage(updateLink);
		EventBus.getDefault().post(event);
	}
}
