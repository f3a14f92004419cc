/*
 * Runs queryOrderDetail for one applyId on behalf of SuppleMentInfoActivity, and
 * LoadSupplementCallback reports the reply. An AppException posts a status 2 SupplementEvent with
 * tips built from the activity.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.SupplementEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class LoadSupplementTask implements Runnable {
	final SuppleMentInfoActivity activity;
	final String applyId;

	LoadSupplementTask(SuppleMentInfoActivity activity, String applyId) {
		this.activity = activity;
		this.applyId = applyId;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().queryOrderDetail(applyId, new LoadSupplementCallback(this));
		} catch (AppException e) {
			SupplementEvent supplementEvent = new SupplementEvent();
			supplementEvent.setStatus(2);
			supplementEvent.setMessage(e.generateTips(activity));
			EventBus.getDefault().post(supplementEvent);
		} finally {
			// Runs whether the call returns or throws; the loading view is dismissed outside the
			// lock, and only the requesting flag is cleared under it.
			activity.dismissLoading();
			synchronized (activity.lock) {
				activity.requesting = false;
			}
		}
	}
}
