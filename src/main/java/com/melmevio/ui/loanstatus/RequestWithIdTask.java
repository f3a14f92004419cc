/*
 * Runs requestWithApplyId for one applyId, and RequestWithIdCallback reports the reply as a
 * RepayEvent. An AppException posts status 2 with tips from the fragment's Activity, or fixed text
 * when getActivity() is null.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.RepayEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class RequestWithIdTask implements Runnable {
	final NormalLoanStatusFragment fragment;
	final String applyId;

	RequestWithIdTask(NormalLoanStatusFragment fragment, String applyId) {
		this.fragment = fragment;
		this.applyId = applyId;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().requestWithApplyId(applyId, new RequestWithIdCallback(this));
		} catch (AppException e) {
			RepayEvent repayEvent = new RepayEvent();
			repayEvent.setStatus(2);
			if (fragment.getActivity() != null) {
				repayEvent.setMessage(e.generateTips(fragment.getActivity()));
			} else {
				repayEvent.setMessage("网络故障，请您稍后再试");
			}
			EventBus.getDefault().post(repayEvent);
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
