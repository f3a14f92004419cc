/*
 * Runs on the thread started by IdentityFailedFragment.startQuery and asks the credit service for
 * questions with the fragment's sid, with IdentityQueryCallback taking the reply.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class IdentityQueryRunnable implements Runnable {
	final IdentityFailedFragment fragment;

	IdentityQueryRunnable(IdentityFailedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCreditService().getQuestion(fragment.sid, new IdentityQueryCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditReportEvent event = new CreditReportEvent();
			event.setType(CreditReportEvent.TYPE_QUERY_QUESTION);
			event.setResultCode(1);
			event.setMessage("网络异常，请稍后重试！");
			EventBus.getDefault().post(event);
		}
	}
}
