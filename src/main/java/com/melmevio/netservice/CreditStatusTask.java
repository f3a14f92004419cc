/*
 * Runs getCreditStatus with a CreditStatusCallback. When that call throws AppException, the task
 * posts creditStatusState 1002 with a fixed message, matching what onValues reports. The finally
 * block follows with a blank CreditEvent2, so the catch-path event always comes before the blank
 * one.
 */
package com.melmevio.netservice;

import com.melmevio.event.CreditEvent2;
import com.melmevio.exception.AppException;

import de.greenrobot.event.EventBus;

class CreditStatusTask implements Runnable {

	final CreditInfoUploader requester;

	CreditStatusTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {
			 NetServiceLocator.getCardService().getCreditStatus(
					new CreditStatusCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditEvent2 event = new CreditEvent2();
			event.setMessage("\u83b7\u53d6\u4fe1\u606f\u5f02\u5e38\uff01");
			event.setCreditStatusState(1002);
			EventBus.getDefault().post(event);
		} finally {
			// an empty event is always posted when the request ends
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}

	}

}
