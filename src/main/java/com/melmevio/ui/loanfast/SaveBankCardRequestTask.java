/*
 * Runs on a worker thread started by saveBankCard. It sends the fragment's token, bank code, city
 * code, branch name and space-free card number, with a SaveBankCardResponseCallback for the reply.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class SaveBankCardRequestTask implements Runnable {
	final FastLoanBankCardFragment fragment;

	SaveBankCardRequestTask(FastLoanBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext, fragment.token,
					fragment.bankCode, fragment.cityCode, fragment.branchName, fragment.cardNumber,
					new SaveBankCardResponseCallback(this));
		} catch (RuntimeException runtimeException) {
		    // A RuntimeException from the call is wrapped by AppException and handed the activity
		    // and handler; the finally block then clears saveLoading under saveLock on every path.
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			e.printStackTrace();
		} finally {
			synchronized (fragment.saveLock) {
				fragment.saveLoading = false;
			}
		}
	}
}
