/*
 * Reports the credit-info fill request started by CreditInfoTask2 as a CreditEvent2 through
 * creditInfoState. onResp gives 1000 and hands the response data to setCreditInfo; onUpdate gives
 * 1001 and onValues gives 1002, both with the message and the code. The credit-status and
 * info-fetch callbacks post the same event type with the same 1000–1002 values, but in other state
 * fields.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.CreditInfoResp;
import com.melmevio.event.CreditEvent2;

import de.greenrobot.event.EventBus;

class CreditInfoCallback2 implements RespCallback {

	final CreditInfoTask2 task;

	CreditInfoCallback2(CreditInfoTask2 task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		CreditEvent2 event = new CreditEvent2();
		CreditInfoResp response = (CreditInfoResp) resp;
		event.setCreditInfoState(1000);
		event.setCreditInfo(response.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setCreditInfoState(1002);
		event.setMessage(message);
		event.setCode(code);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setCreditInfoState(1001);
		event.setMessage(message);
		event.setCode(code);
		EventBus.getDefault().post(event);
	}

}
