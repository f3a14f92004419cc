/*
 * Calls submitLoanApplication with a LoanSubmitCallback; the request takes no arguments, so this
 * task supplies no data of its own. An AppException posts submitState 5002 with a fixed message,
 * and the finally block then posts a blank ApplyResultEvent2.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.exception.AppException;

import de.greenrobot.event.EventBus;

class LoanSubmitTask implements Runnable {

	final CreditInfoUploader requester;

	LoanSubmitTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {
			 NetServiceLocator.getCardService().submitLoanApplication(new LoanSubmitCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			ApplyResultEvent2 event = new ApplyResultEvent2();
			event.setSubmitState(5002);
			event.setMessage("\u63d0\u4ea4\u501f\u6b3e\u4fe1\u606f\u5931\u8d25\uff01");
			EventBus.getDefault().post(event);

		} finally {
			// an empty event is always posted when the request ends
			ApplyResultEvent2 event = new ApplyResultEvent2();
			EventBus.getDefault().post(event);

		}

	}

}
