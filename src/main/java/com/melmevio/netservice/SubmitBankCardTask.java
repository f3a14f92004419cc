/*
 * Runs one getCreditNameAndId call on the shared card service with a SubmitBankCardCallback; the
 * call takes no argument besides the callback.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

class SubmitBankCardTask implements Runnable {
	final CreditInfoUploader listener;

	SubmitBankCardTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().getCreditNameAndId(new SubmitBankCardCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			ApplyResultEvent2 event2 = new ApplyResultEvent2();
			// Uses creditNameResult 5002, the same field and value the callback's onValues sets.
			event2.setCreditNameResult(5002);
			event2.setMessage("提交银行卡信息异常");
			EventBus.getDefault().post(event2);
		} finally {
			// Posted on every run, with no result or message set.
			ApplyResultEvent2 event2 = new ApplyResultEvent2();
			EventBus.getDefault().post(event2);
		}
	}
}
