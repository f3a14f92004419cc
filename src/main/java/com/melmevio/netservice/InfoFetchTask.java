/*
 * Calls skipCreditRequest with an InfoFetchCallback. An AppException posts infoState 1002 with a
 * fixed message, the same state that onValues reports. The finally block then posts a blank
 * CreditEvent2 on every exit, after any catch-path event.
 */
package com.melmevio.netservice;

import com.melmevio.event.CreditEvent2;
import com.melmevio.exception.AppException;

import de.greenrobot.event.EventBus;

class InfoFetchTask implements Runnable {

	final CreditInfoUploader requester;

	InfoFetchTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().skipCreditRequest(
					new InfoFetchCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditEvent2 event = new CreditEvent2();
			event.setInfoState(1002);
			event.setMessage("\u7f51\u7edc\u5f02\u5e38\u8bf7\u91cd\u8bd5\uff01");
			EventBus.getDefault().post(event);
		} finally {
			// an empty event is always posted when the request ends
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}

	}
}
