/*
 * Background task that asks the credit service for the account and ID-card details, with
 * Step1RegisterCallback receiving the reply.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportRegisterEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class Step1RegisterRunnable implements Runnable {
	final HPFCreditReportRegisterStep1Activity activity;

	Step1RegisterRunnable(HPFCreditReportRegisterStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCreditService().registerAccountIdCard(new Step1RegisterCallback(this));
		} catch (AppException e) {
			// If the call throws, it posts a TYPE_ACCOUNT_INFO event with status 1 and a fixed
			// network-error message, then clears loadingAccount as the callback would.
			e.printStackTrace();
			CreditReportRegisterEvent event = new CreditReportRegisterEvent();
			event.setType(CreditReportRegisterEvent.TYPE_ACCOUNT_INFO);
			event.setMessage("网络异常，请稍后重试！");
			event.setStatus(1);
			EventBus.getDefault().post(event);
			activity.loadingAccount = false;
		}
	}
}
