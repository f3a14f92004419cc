/*
 * Runs on a worker thread started by FastLoanBankCardFragment.loadBankList and asks the upload
 * service for the bank list, with a BankListResponseCallback that writes the reply back into the
 * fragment.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class BankListRequestTask implements Runnable {
	final FastLoanBankCardFragment fragment;

	BankListRequestTask(FastLoanBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendBatch(new BankListResponseCallback(this));
		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			e.printStackTrace();
		} finally {
			// Clears the loading flag under bankListLock whether the call returned or threw, so a
			// later loadBankList is not blocked.
			synchronized (fragment.bankListLock) {
				fragment.bankListLoading = false;
			}
		}
	}
}
