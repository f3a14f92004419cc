/*
 * Reports a bank-info request as an ApplyResultEvent2 on the default EventBus through
 * bankInfoState: onResp posts 5000 with the response data, onUpdate posts 5001 and onValues posts
 * 5002, each with the message and the code. LoanSubmitCallback uses the same 5000–5002 values on
 * the same event type but puts them in submitState, so the two differ only in which state field is
 * filled.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.BankInfoResp;
import com.melmevio.event.ApplyResultEvent2;

import de.greenrobot.event.EventBus;

class BankInfoCallback implements RespCallback {

	final GetBankInfoTask task;

	BankInfoCallback(GetBankInfoTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		BankInfoResp response = (BankInfoResp) resp;
		ApplyResultEvent2 event = new ApplyResultEvent2();
		event.setBankInfoState(5000);
		event.setData(response.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		ApplyResultEvent2 event = new ApplyResultEvent2();
		event.setBankInfoState(5002);
		event.setCode(code);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		ApplyResultEvent2 event = new ApplyResultEvent2();
		event.setBankInfoState(5001);
		event.setMessage(message);
		event.setCode(code);
		EventBus.getDefault().post(event);
	}

}
