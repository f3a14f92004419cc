package com.melmevio.ui.loanstatus;

import com.melmevio.event.LoanStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Loads the apply status. An AppException posts status 2 with fixed text instead of generateTips,
 * so no Activity is needed.
 */
class LoadStatusTask implements Runnable {
	final NormalLoanStatusFragment fragment;

	LoadStatusTask(NormalLoanStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getAccountService().loadApplyStatus(new LoadStatusCallback(this));
		} catch (AppException e) {
			LoanStatusEvent statusEvent = new LoanStatusEvent();
			statusEvent.setStatus(2);
			statusEvent.setMessage("获取状态失败");
			EventBus.getDefault().post(statusEvent);
		} finally {
			fragment.end();
			synchronized (fragment.lock) {
				fragment.requesting = false;
			}
		}
	}
}
