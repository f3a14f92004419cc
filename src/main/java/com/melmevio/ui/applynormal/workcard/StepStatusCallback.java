/*
 * Translates the step-and-status service's callbacks into StepEvents on EventBus: a response
 * becomes code 200 carrying the response data, and both onValues and onUpdate become code 201
 * carrying the message.
 */
package com.melmevio.ui.applynormal.workcard;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.StepStatusResp;
import com.melmevio.event.StepEvent;

import de.greenrobot.event.EventBus;

class StepStatusCallback implements RespCallback {
  final StepStatusTask task;

	StepStatusCallback(StepStatusTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		StepStatusResp stepStatusResp = (StepStatusResp) resp;

		StepEvent stepEvent = new StepEvent();
		stepEvent.setCode(200);
		stepEvent.setData(stepStatusResp.getData());

		EventBus.getDefault().post(stepEvent);
	}

	@Override
	public void onValues(String code, String msg) {

		// The code argument is not forwarded; subscribers see only 201 and the message, here and
		// in onUpdate alike.
		StepEvent stepEvent = new StepEvent();
		stepEvent.setCode(201);
		stepEvent.setMessage(msg);

		EventBus.getDefault().post(stepEvent);
	}

	@Override
	public void onUpdate(String code, String msg) {

		StepEvent stepEvent = new StepEvent();
		stepEvent.setCode(201);
		stepEvent.setMessage(msg);

		EventBus.getDefault().post(stepEvent);
	}
}
