/*
 * Reports the step-and-status request from StepStatusTask as a CardStatusEvent through stepState.
 * onResp gives 100 and forwards the response data, onUpdate gives 101 and onValues gives 102.
 * Unlike the other callbacks here, these values are in the 100 range, and onUpdate and onValues
 * drop the code argument, keeping only the message.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.StepStatusResp;
import com.melmevio.event.CardStatusEvent;

import de.greenrobot.event.EventBus;

class StepStatusCallback implements RespCallback {

	final StepStatusTask task;

	StepStatusCallback(StepStatusTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		StepStatusResp response = (StepStatusResp) resp;
		CardStatusEvent event = new CardStatusEvent();
		event.setStepState(100);
		event.setData(response.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		CardStatusEvent event = new CardStatusEvent();
		event.setStepState(102);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		CardStatusEvent event = new CardStatusEvent();
		event.setStepState(101);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

}
