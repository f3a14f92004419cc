/*
 * Sends the ContractInfo given at construction through submitContactInfo on the shared card
 * service, with a SubmitContactCallback reporting the outcome.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

class SubmitContactTask implements Runnable {
	final CreditInfoUploader listener;
	final ContractInfo contact;

	SubmitContactTask(CreditInfoUploader listener, ContractInfo contact) {
		this.listener = listener;
		this.contact = contact;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().submitContactInfo(contact, new SubmitContactCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// Same submitResult 4002 as the callback's onValues, with a fixed message.
			BankInfoEvent event = new BankInfoEvent();
			event.setSubmitResult(4002);
			event.setMessage("提交联系人信息异常");
			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run after the call returns or throws, with no fields set.
			BankInfoEvent event = new BankInfoEvent();
			EventBus.getDefault().post(event);
		}
	}
}
