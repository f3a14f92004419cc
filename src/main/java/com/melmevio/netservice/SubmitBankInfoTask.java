/*
 * Sends the BankInfo given at construction through submitBankInfo on the shared card service, with
 * a SubmitBankInfoCallback reporting the outcome.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

class SubmitBankInfoTask implements Runnable {
	final CreditInfoUploader listener;
	final BankInfo bank;

	SubmitBankInfoTask(CreditInfoUploader listener, BankInfo bank) {
		this.listener = listener;
		this.bank = bank;;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().submitBankInfo(bank, new SubmitBankInfoCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// Reports the AppException on bankSubmitResult 5002 with a message but, unlike
			// onValues, with no code.
			ApplyResultEvent2 event2 = new ApplyResultEvent2();
			event2.setBankSubmitResult(5002);
			event2.setMessage("提交银行卡信息异常！");
			EventBus.getDefault().post(event2);
		} finally {
			// Posted on every run after the call returns or throws; nothing is set on it.
			ApplyResultEvent2 event2 = new ApplyResultEvent2();
			EventBus.getDefault().post(event2);
		}
	}
}
