/*
 * Sends the CreditInfoEntry fixed at construction to fillCreditInfoWithoutStatus, with a
 * CreditInfoCallback2 receiving the result. Because the entry is final, running the task again
 * resends the same object. An AppException posts creditInfoState 1002 with a fixed message and no
 * code, and the finally block then posts a blank CreditEvent2.
 */
package com.melmevio.netservice;

import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.event.CreditEvent2;
import com.melmevio.exception.AppException;

import de.greenrobot.event.EventBus;

class CreditInfoTask2 implements Runnable {

	final CreditInfoUploader requester;

	final CreditInfoEntry entry;

	CreditInfoTask2(CreditInfoUploader requester, CreditInfoEntry entry) {
		this.requester = requester;
		this.entry = entry;
	}

	@Override
	public void run() {
		try {
			 NetServiceLocator.getCardService().fillCreditInfoWithoutStatus(entry, new CreditInfoCallback2(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditEvent2 event = new CreditEvent2();
			event.setCreditInfoState(1002);
			event.setMessage("\u5f81\u4fe1\u9a8c\u8bc1\u5f02\u5e38\uff01");
			EventBus.getDefault().post(event);
		} finally {
			// an empty event is always posted when the request ends
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}

	}

}
