/*
 * Sends cancelOrder for one applyId on behalf of SuppleMentInfoActivity, and
 * SubmitSupplementCallback reports the reply. An AppException posts a status 2 SupplementEvent
 * with tips built from the activity.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.SupplementEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class SubmitSupplementTask implements Runnable {
	final SuppleMentInfoActivity activity;
	final String applyId;

	SubmitSupplementTask(SuppleMentInfoActivity activity, String applyId) {
		this.activity = activity;
		this.applyId = applyId;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().cancelOrder(applyId, new SubmitSupplementCallback(this));
		} catch (AppException e) {
			SupplementEvent supplementEvent = new SupplementEvent();
			supplementEvent.setStatus(2);
			supplementEvent.setMessage(e.generateTips(activity));
			EventBus.getDefault().post(supplementEvent);
		} finally {
			// Runs whether the call returns or throws, so the loading view closes and requesting
			// is cleared after every attempt.
			activity.dismissLoading();
			synchronized (activity.lock) {
				activity.requesting = false;
			}
		}
	}
}
