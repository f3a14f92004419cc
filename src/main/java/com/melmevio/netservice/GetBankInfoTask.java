/*
 * Runs one getBankInfo request on the shared card service with a BankInfoCallback built around
 * this task.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

/**
 * Calls getBankInfo. The catch reports bankInfoState 5002 on ApplyResultEvent2.
 */
class GetBankInfoTask implements Runnable {
	final CreditInfoUploader listener;

	GetBankInfoTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().getBankInfo(new BankInfoCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			ApplyResultEvent2 event2 = new ApplyResultEvent2();
			event2.setBankInfoState(5002);
			event2.setMessage("获取银行信息异常！");
			EventBus.getDefault().post(event2);
		} finally {
			// Posted on every run once the call returns or throws, with bankInfoState and message
			// left unset, unlike the event from the catch.
			ApplyResultEvent2 event2 = new ApplyResultEvent2();
			EventBus.getDefault().post(event2);
		}
	}
}
