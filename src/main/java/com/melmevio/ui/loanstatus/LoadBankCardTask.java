/*
 * Runs the bank list request with the current account token, and BankCardCallback reports the
 * reply as a BankCardEvent. An AppException posts status 2 with tips built from the application
 * context.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.CreditPersonApplication;
import com.melmevio.event.BankCardEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class LoadBankCardTask implements Runnable {
	final ModifyBankCardActivity activity;

	LoadBankCardTask(ModifyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getUserService().getBankList(CreditPersonApplication.getInstance().getAccountInfo().getToken(), new BankCardCallback(this));
		} catch (AppException e) {
			BankCardEvent event = new BankCardEvent();
			event.setStatus(2);
			event.setMessage(e.generateTips(activity.getApplicationContext()));
			EventBus.getDefault().post(event);
		} finally {
			// Whether the call returns or throws, the loading view is dismissed and requesting is
			// cleared, both under the activity's lock.
			synchronized (activity.lock) {
				activity.dismissLoading();
				activity.requesting = false;
			}
		}
	}
}
