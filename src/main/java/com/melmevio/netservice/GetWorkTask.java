/*
 * Runs one getWorkInfo call on the shared card service with a GetWorkCallback, then posts a
 * completion event.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

/**
 * Calls getWorkInfo and reports on BankInfoEvent queryResult, the field GetContactsTask also sets.
 */
class GetWorkTask implements Runnable {
	final CreditInfoUploader listener;

	GetWorkTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().getWorkInfo(new GetWorkCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// Same queryResult 4002 as the callback's onValues, here with a fixed message in place
			// of the callback's dataList.
			BankInfoEvent event = new BankInfoEvent();
			event.setQueryResult(4002);
			event.setMessage("获取工作信息异常");
			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run after the call returns or throws, with no fields set.
			BankInfoEvent event = new BankInfoEvent();
			EventBus.getDefault().post(event);
		}
	}
}
