/*
 * Worker started by checkBankAccount that sends the card number to the work service's bank
 * identification, with a BankCardCheckCallback to handle the reply. An AppException becomes a
 * status 2 BankCardCheckEvent with a generated tip. The finally block clears checkingBankAccount
 * on every path.
 */
package com.melmevio.ui.repayment;

import com.melmevio.event.BankCardCheckEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.AppUtils;

import de.greenrobot.event.EventBus;

class BankCardCheckRunnable implements Runnable {
	final AddBankCardFragment fragment;
	private final String cardno;

	BankCardCheckRunnable(AddBankCardFragment fragment) {
		this.fragment = fragment;
		// Captured in the constructor, on the thread that creates the runnable, rather than on the
		// worker inside run.
		this.cardno = AppUtils.removeSpaces(fragment.bankCardInput
				.getText().toString());
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getWorkService()
					.identifyBank(cardno, new BankCardCheckCallback(this));

		} catch (AppException e) {
			fragment.end();
			BankCardCheckEvent event = new BankCardCheckEvent();
			event.setStatus(2);
			event.setMessage(e.generateTips((fragment.getActivity())));
			EventBus.getDefault().post(event);
		} finally {
			synchronized (fragment.bankCheckLock) {
				fragment.checkingBankAccount = false;
			}
		}
	}
}
