/*
 * Runs one getContactInfo call on the shared card service with a GetContactsCallback, then posts a
 * completion event.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

/**
 * Calls getContactInfo. Results go to BankInfoEvent queryResult, the same field GetWorkTask sets.
 */
class GetContactsTask implements Runnable {
	final CreditInfoUploader listener;

	GetContactsTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().getContactInfo(new GetContactsCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// Built like the callback's onValues event, queryResult 4002 with a message, so a
			// thrown AppException reaches subscribers in the same shape as an onValues report.
			BankInfoEvent event = new BankInfoEvent();
			event.setQueryResult(4002);
			event.setMessage("获取联系人信息异常");
			EventBus.getDefault().post(event);
		} finally {
			// Always posted after the call returns or throws, with no queryResult or message.
			BankInfoEvent event = new BankInfoEvent();
			EventBus.getDefault().post(event);
		}
	}
}
