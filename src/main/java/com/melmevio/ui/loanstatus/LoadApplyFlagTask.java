/*
 * Runs the loan config fetch, with ApplyFlagCallback turning the reply into an ApplyEvent. An
 * AppException instead posts status 2, with fixed text when the fragment has no Activity.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.ApplyEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class LoadApplyFlagTask implements Runnable {
	final NormalLoanStatusFragment fragment;

	LoadApplyFlagTask(NormalLoanStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().fetchLoanConfig(new ApplyFlagCallback(this));
		} catch (AppException e) {
			ApplyEvent applyEvent = new ApplyEvent();
			applyEvent.setStatus(2);
			if (fragment.getActivity() != null) {
				applyEvent.setMessage(e.generateTips(fragment.getActivity()));
			} else {
				applyEvent.setMessage("网络故障，请您稍后再试");
			}
			EventBus.getDefault().post(applyEvent);
		} finally {
			// Whether the call returns or throws, end() runs and requesting is cleared under the
			// fragment's lock.
			fragment.end();
			synchronized (fragment.lock) {
				fragment.requesting = false;
			}
		}
	}
}
