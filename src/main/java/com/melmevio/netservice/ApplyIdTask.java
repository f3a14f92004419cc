/*
 * Runs the apply-id request with an ApplyIdCallback. If the call throws AppException, the task
 * posts applyIdState 3002 with a fixed message, the same state that onValues uses. The finally
 * block then posts a blank ApplyInfoEvent, so any catch-path event always comes before the blank
 * one.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyInfoEvent;
import com.melmevio.exception.AppException;

import de.greenrobot.event.EventBus;

class ApplyIdTask implements Runnable {

	final CreditInfoUploader requester;

	ApplyIdTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().getApplyId(
					new ApplyIdCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			ApplyInfoEvent event = new ApplyInfoEvent();
			event.setApplyIdState(3002);
			event.setMessage("\u83b7\u53d6\u7533\u8bf7\u4fe1\u606f\u5f02\u5e38");
			EventBus.getDefault().post(event);
		} finally {
			// an empty event is always posted when the request ends
			ApplyInfoEvent event = new ApplyInfoEvent();
			EventBus.getDefault().post(event);
		}
	}

}
