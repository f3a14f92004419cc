/*
 * Runs queryLoanProgress for one applyId, and UpdateApplyFlagCallback reports the reply as an
 * ApplyEvent. An AppException posts status 2 with tips from the fragment's Activity, or fixed text
 * when getActivity() is null.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.ApplyEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class UpdateApplyFlagTask implements Runnable {
	final NormalLoanStatusFragment fragment;
	final String applyId;

	UpdateApplyFlagTask(NormalLoanStatusFragment fragment, String applyId) {
		this.fragment = fragment;
		this.applyId = applyId;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().queryLoanProgress(applyId, new UpdateApplyFlagCallback(this));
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
