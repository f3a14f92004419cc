/*
 * Runs one submitCreditLogin call for the stored entry on the shared card service, passing a
 * CreditInfoCallback that turns the reply into events.
 */
package com.melmevio.netservice;

import com.melmevio.event.CreditEvent2;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

class CreditInfoTask implements Runnable {
	final CreditInfoUploader listener;
	final CreditInfoEntry entry;

	CreditInfoTask(CreditInfoUploader listener, CreditInfoEntry entry) {
		this.listener = listener;
		this.entry = entry;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().submitCreditLogin(entry, new CreditInfoCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// A thrown AppException is reported with creditLoginResult 1002, as in onValues, but
			// carries only a message and no code.
			CreditEvent2 event = new CreditEvent2();
			event.setCreditLoginResult(1002);
			event.setMessage("征信验证异常！");
			EventBus.getDefault().post(event);
		} finally {
			// Comes after the call returns or throws, on every run, and has no fields set.
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}
	}
}
