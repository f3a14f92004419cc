/*
 * Turns each outcome of the submitCreditLogin request into a CreditEvent2 on the default EventBus.
 * The creditLoginResult is 1000 with the response data as credit info, or 1001 with the update
 * status as code and the link as message. It is 1002 with nameData as code and dataList as
 * message.
 */
package com.melmevio.netservice;

import com.melmevio.event.CreditEvent2;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.CreditInfoResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class CreditInfoCallback implements RespCallback {
	final CreditInfoTask owner;

	CreditInfoCallback(CreditInfoTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		CreditEvent2 event = new CreditEvent2();
		// The cast assumes a CreditInfoResp arrives here; any other BaseResp subtype throws
		// ClassCastException before anything is posted.
		CreditInfoResp resp2 = (CreditInfoResp) resp;
		event.setCreditLoginResult(1000);
		event.setCreditInfo(resp2.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		CreditEvent2 event = new CreditEvent2();
		event.setCreditLoginResult(1002);
                event.setMessage(dataList);
                event.setCode(nameData);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		CreditEvent2 event = new CreditEvent2();
		event.setCreditLoginResult(1001);
                event.setMessage(updateLink);
                event.setCode(updateStatus);
		EventBus.getDefault().post(event);
	}
}
