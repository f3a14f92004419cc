/*
 * Background task that submits the account name, ID card, verification code and sid held on the
 * step-1 activity to checkIdentity.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportRegisterEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class Step1SubmitRunnable implements Runnable {
	final HPFCreditReportRegisterStep1Activity activity;

	Step1SubmitRunnable(HPFCreditReportRegisterStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The fields are read when the thread runs, so they must already be set on the
			// activity.
			NetServiceLocator.getCreditService().checkIdentity(activity.accountName, activity.idCard, activity.verifyCode, activity.sid, new Step1SubmitCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditReportRegisterEvent event = new CreditReportRegisterEvent();
			event.setType(CreditReportRegisterEvent.TYPE_STEP1_SUBMIT);
			event.setStatus(1);
			event.setMessage("网络异常，请稍后重试！");
			EventBus.getDefault().post(event);
		}
	}
}
