package com.melmevio.ui.loanstatus;

import com.melmevio.event.LoanStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Loads the apply status for the normal or the fast status page (the one given). An AppException
 * posts status 2 with fixed text instead of generateTips, so no Activity is needed.
 */
class LoadStatusTask implements Runnable {
	final NormalLoanStatusFragment fragment;
	final LoanStatusFragment fastFragment;

	LoadStatusTask(NormalLoanStatusFragment fragment) {
		this.fragment = fragment;
		this.fastFragment = null;
	}

	LoadStatusTask(LoanStatusFragment fastFragment) {
		this.fragment = null;
		this.fastFragment = fastFragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().queryLoanStatus(new LoadStatusCallback(this));
		} catch (AppException e) {
			LoanStatusEvent statusEvent = new LoanStatusEvent();
			statusEvent.setStatus(2);
			statusEvent.setMessage("获取状态失败");
			EventBus.getDefault().post(statusEvent);
		} finally {
			if (fastFragment != null) {
				synchronized (fastFragment.loadingLock) {
					fastFragment.isLoading = false;
				}
				fastFragment.end();
			} else {
				fragment.end();
				synchronized (fragment.lock) {
					fragment.requesting = false;
				}
			}
		}
	}
}
