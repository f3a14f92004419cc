/*
 * Runs on the worker thread started by requestAccountName: it reads the stored token and asks the
 * user service for the account name, and AccountNameCallback reports the result back. If the call
 * throws AppException, the row is redrawn on the UI thread and the exception does its own
 * reporting through the fragment's handler.
 */
package com.melmevio.ui.repayment;

import android.app.Activity;

import com.melmevio.CreditPersonApplication;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class AccountNameRequestRunnable implements Runnable {
	final AddBankCardFragment fragment;

	AccountNameRequestRunnable(AddBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			String token = CreditPersonApplication.getInstance()
					.getAccountInfo().getToken();
			NetServiceLocator.getUserService()
					.getAccountName(token, new AccountNameCallback(this));

		} catch (AppException e) {
			Activity activity = fragment.getActivity();
			if (activity != null) {
				// showAccountName touches views, so it is posted to the UI thread; it is skipped
				// when the fragment is detached.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fragment.showAccountName();
					}
				});
			}
			e.handleAppEx(fragment.getActivity(),
					fragment.mHandler);
		} finally {
			// Clears the flag on every exit path, including after an exception.
			synchronized (fragment.accountNameLock) {
				fragment.accountNameLoading = false;
			}
		}
	}
}
