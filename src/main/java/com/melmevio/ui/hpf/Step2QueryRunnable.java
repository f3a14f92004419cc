/*
 * Background task that sends the step-2 activity's mobile number and sid to getActiveCode, with
 * Step2QueryCallback receiving the reply.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportRegisterEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class Step2QueryRunnable implements Runnable {
	final HPFCreditReportRegisterStep2Activity activity;

	Step2QueryRunnable(HPFCreditReportRegisterStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCreditService().getActiveCode(activity.mobile, activity.sid, new Step2QueryCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditReportRegisterEvent event = new CreditReportRegisterEvent();
			event.setType(CreditReportRegisterEvent.TYPE_STEP2_SUBMIT);
			event.setStatus(1);
			event.setMessage("网络异常，请稍后重试！");
			EventBus.getDefault().post(event);
		}
	}
}
