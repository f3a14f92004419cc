/*
 * Background task that requests a captcha from the credit service, with Step1ApplyCallback
 * receiving the reply.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportRegisterEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class Step1ApplyRunnable implements Runnable {
	final HPFCreditReportRegisterStep1Activity activity;

	Step1ApplyRunnable(HPFCreditReportRegisterStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCreditService().registerCheckCode(new Step1ApplyCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditReportRegisterEvent event = new CreditReportRegisterEvent();
			event.setType(CreditReportRegisterEvent.TYPE_CAPTCHA);
			event.setStatus(1);
			event.setMessage("网络异常，请稍后重试！");
			EventBus.getDefault().post(event);
			activity.loadingCaptcha = false;
		}
	}
}
