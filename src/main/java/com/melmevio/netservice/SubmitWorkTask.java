/*
 * Sends the WorkInfo given at construction through submitWorkInfo on the shared card service, with
 * a SubmitWorkCallback reporting the outcome.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.entity.normalentry.WorkInfo;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

class SubmitWorkTask implements Runnable {
	final CreditInfoUploader listener;
	final WorkInfo work;

	SubmitWorkTask(CreditInfoUploader listener, WorkInfo work) {
		this.listener = listener;
		this.work = work;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().submitWorkInfo(work, new SubmitWorkCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// Same submitResult 4002 as onValues, carrying a fixed message.
			BankInfoEvent event = new BankInfoEvent();
			event.setSubmitResult(4002);
			event.setMessage("提交数据异常!");
			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run after the call returns or throws, with no field set.
			BankInfoEvent event = new BankInfoEvent();
			EventBus.getDefault().post(event);
		}
	}
}
