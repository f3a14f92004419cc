/*
 * Sends the activity's modifiedInfo to the info service on a worker, with a RefreshCallback given
 * this task for the reply. An AppException instead posts a RefreshEvent with status 2 and a tip
 * built from the activity.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.RefreshEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class BankCardSubmitTask implements Runnable {

	final ModifyBankCardActivity activity;

	BankCardSubmitTask(ModifyBankCardActivity modifyBankCardActivity) {
		activity = modifyBankCardActivity;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().submitBankInfo(activity.modifiedInfo, new RefreshCallback(this));
		} catch (AppException e) {
			RefreshEvent event = new RefreshEvent();
			event.setStatus(2);
			event.setMessage(e.generateTips(activity));
			EventBus.getDefault().post(event);
		} finally {
			activity.dismissLoading();
			synchronized (activity.lock) {
				activity.requesting = false;
			}
		}
	}
}
