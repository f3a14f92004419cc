/*
 * Reports the loan-info request started by ApplyInfoTask as an ApplyInfoEvent on the default
 * EventBus, set through applyInfoState rather than applyIdState. The two requests share one event
 * type and differ only in which state field they fill. onResp (3000) forwards the response data;
 * onUpdate (3001) and onValues (3002) forward both the message and the code.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.ApplyInfoResp;
import com.melmevio.event.ApplyInfoEvent;

import de.greenrobot.event.EventBus;

class ApplyInfoCallback implements RespCallback {

	final ApplyInfoTask task;

	ApplyInfoCallback(ApplyInfoTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		ApplyInfoResp response = (ApplyInfoResp) resp;
		ApplyInfoEvent event = new ApplyInfoEvent();
		event.setApplyInfoState(3000);
		event.setData(response.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		ApplyInfoEvent event = new ApplyInfoEvent();
		event.setApplyInfoState(3002);
		event.setMessage(message);
		event.setCode(code);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		ApplyInfoEvent event = new ApplyInfoEvent();
		event.setApplyInfoState(3001);
		event.setMessage(message);
		event.setCode(code);
		EventBus.getDefault().post(event);
	}

}
