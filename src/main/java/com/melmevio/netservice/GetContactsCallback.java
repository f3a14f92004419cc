/*
 * Maps each outcome of the getContactInfo request onto queryResult of a BankInfoEvent posted on
 * the default EventBus: 4000 with the response data as contact info, 4001 with the update link as
 * message, 4002 with dataList as message.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.ContractInfoResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class GetContactsCallback implements RespCallback {
	final GetContactsTask owner;

	GetContactsCallback(GetContactsTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Assumes a ContractInfoResp; another BaseResp subtype throws ClassCastException and
		// nothing is posted.
		ContractInfoResp resp2 = (ContractInfoResp) resp;
		BankInfoEvent event = new BankInfoEvent();
		event.setQueryResult(4000);
		event.setContactInfo(resp2.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		BankInfoEvent event = new BankInfoEvent();
		event.setQueryResult(4002);
                // Only dataList is kept; nameData is not copied, so this event has no code.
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
