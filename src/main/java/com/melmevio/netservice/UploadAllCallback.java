package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.CreditCodeResp;
import com.melmevio.event.CreditEvent2;

import de.greenrobot.event.EventBus;

/**
 * onResp posts image-code state 1000 with the check code, onUpdate 1001 and onValues 1002 with the
 * message.
 */
class UploadAllCallback implements RespCallback {

	final UploadAllTask task;

	UploadAllCallback(UploadAllTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		CreditEvent2 event = new CreditEvent2();
		event.setImageCodeState(1000);
		event.setCreditCode(((CreditCodeResp) resp).getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setImageCodeState(1002);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setImageCodeState(1001);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

}
