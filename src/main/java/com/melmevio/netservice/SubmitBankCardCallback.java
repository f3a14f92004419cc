/*
 * Posts an ApplyResultEvent2 on creditNameResult for each outcome of the getCreditNameAndId
 * request: 5000 with the response data as creditName, 5001 with the update link as message, or
 * 5002 with dataList as message.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.CreditNameResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class SubmitBankCardCallback implements RespCallback {
	final SubmitBankCardTask owner;

	SubmitBankCardCallback(SubmitBankCardTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// The cast assumes a CreditNameResp; any other BaseResp subtype throws ClassCastException
		// before anything is posted.
		CreditNameResp resp2 = (CreditNameResp) resp;
		ApplyResultEvent2 event2 = new ApplyResultEvent2();
		event2.setCreditNameResult(5000);
		event2.setCreditName(resp2.getData());
		EventBus.getDefault().post(event2);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		ApplyResultEvent2 event2 = new ApplyResultEvent2();
		event2.setCreditNameResult(5002);
                // nameData is not passed on, so this failure event has no code.
                event2.setMessage(dataList);
		EventBus.getDefault().post(event2);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		ApplyResultEvent2 event2 = new ApplyResultEvent2();
		event2.setCreditNameResult(5001);
		event2.setMessage(updateLink);
		EventBus.getDefault().post(event2);
	}
}
