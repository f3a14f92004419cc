/*
 * Worker started by loadSupportBanks that asks the work service for the supported banks, with a
 * SupportBankLoadCallback to handle the reply. An AppException becomes a status 2 SupportBankEvent
 * whose message is a generated tip, or a fixed network-error text when the fragment is detached.
 */
package com.melmevio.ui.repayment;

import com.melmevio.event.SupportBankEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class SupportBankLoadRunnable implements Runnable {
	final AddBankCardFragment fragment;

	SupportBankLoadRunnable(AddBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getWorkService()
					.fetchBankInfo(new SupportBankLoadCallback(this));
		} catch (AppException e) {
			SupportBankEvent event = new SupportBankEvent();
			event.setStatus(2);

			if (fragment.getActivity() != null)
				event.setMessage(e.generateTips(fragment.getActivity()));
			else
				event.setMessage("网络故障，请您稍后再试");
			EventBus.getDefault().post(event);
		} finally {
			// Pairs with the begin in loadSupportBanks; together with the flag reset below, it
			// runs on every exit path.
			fragment.end();
			synchronized (fragment.bankListLock) {
				fragment.loadingBanks = false;
			}
		}
	}
}
