/*
 * Reports the credit-status request from CreditStatusTask as a CreditEvent2 through
 * creditStatusState: onResp posts 1000 and passes the response data to setData, while onUpdate
 * posts 1001 and onValues posts 1002. On those two paths only the message travels; the code
 * argument is not set on the event, so subscribers cannot read it.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.CreditStautsResp;
import com.melmevio.event.CreditEvent2;

import de.greenrobot.event.EventBus;

class CreditStatusCallback implements RespCallback {

	final CreditStatusTask task;

	CreditStatusCallback(CreditStatusTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {

		CreditEvent2 event = new CreditEvent2();
		CreditStautsResp response = (CreditStautsResp) resp;
		event.setCreditStatusState(1000);
		event.setData(response.getData());	
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setMessage(message);
		event.setCreditStatusState(1002);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setMessage(message);
		event.setCreditStatusState(1001);
		EventBus.getDefault().post(event);
	}

}
