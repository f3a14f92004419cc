/*
 * Requests step and status from the card service through StepStatusCallback, and an AppException
 * is reported as a StepEvent with code 202. The finally block then posts a StepEvent with nothing
 * set, on every run whether the request succeeded or failed.
 */
package com.melmevio.ui.applynormal.workcard;

import com.melmevio.event.StepEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class StepStatusTask implements Runnable {
	final ContactAndWorkInfoActivity activity;

	StepStatusTask(ContactAndWorkInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			NetServiceLocator.getCardService().getStepAndStatus(new StepStatusCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			StepEvent stepEvent = new StepEvent();
			stepEvent.setCode(202);
			stepEvent.setMessage("获取步骤异常！");

			EventBus.getDefault().post(stepEvent);
			
		} finally {
			StepEvent stepEvent = new StepEvent();
			EventBus.getDefault().post(stepEvent);
			
		}

	}

}
