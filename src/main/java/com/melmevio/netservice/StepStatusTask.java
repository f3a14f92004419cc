/*
 * Calls getStepAndStatus with a StepStatusCallback. An AppException posts stepState 102 with a
 * fixed message, the same state onValues uses, and then the finally block posts a blank
 * CardStatusEvent. Since finally runs after catch, the blank event always comes last.
 */
package com.melmevio.netservice;

import com.melmevio.event.CardStatusEvent;
import com.melmevio.exception.AppException;

import de.greenrobot.event.EventBus;

class StepStatusTask implements Runnable {

	final CreditInfoUploader requester;

	StepStatusTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {
			 NetServiceLocator.getCardService().getStepAndStatus(
					new StepStatusCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CardStatusEvent event = new CardStatusEvent();
			event.setStepState(102);
			event.setMessage("\u83b7\u53d6\u6b65\u9aa4\u5f02\u5e38\uff01");
			EventBus.getDefault().post(event);
		}finally {
			// an empty event is always posted when the request ends
			CardStatusEvent event = new CardStatusEvent();
			EventBus.getDefault().post(event);
		}

	}

}
