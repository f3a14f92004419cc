/*
 * Runs queryOrderDetail for one applyId on behalf of NormalLoanStatusFragment, and
 * SupplementInfoCallback reports the reply. An AppException posts a status 2 SupplementEvent with
 * tips built from the fragment's Activity.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.SupplementEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class LoadSupplementInfoTask implements Runnable {
	final NormalLoanStatusFragment fragment;
	final String applyId;

	LoadSupplementInfoTask(NormalLoanStatusFragment fragment, String applyId) {
		this.fragment = fragment;
		this.applyId = applyId;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().queryOrderDetail(applyId, new SupplementInfoCallback(this));
		} catch (AppException e) {
			SupplementEvent supplementEvent = new SupplementEvent();
			supplementEvent.setStatus(2);
			supplementEvent.setMessage(e.generateTips(fragment.getActivity()));
			EventBus.getDefault().post(supplementEvent);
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
