/*
 * Runs on a worker thread started by submitEmailRequest and sends the same fields as
 * SaveBankCardRequestTask through the upload service's sendBatch overload, with a
 * SubmitEmailResponseCallback. It shares saveLock and saveLoading with the save task, and its
 * finally block clears that flag on every path.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class SubmitEmailRequestTask implements Runnable {
	final FastLoanBankCardFragment fragment;

	SubmitEmailRequestTask(FastLoanBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendBatch(fragment.mApplicationContext, fragment.token,
					fragment.bankCode, fragment.cityCode, fragment.branchName, fragment.cardNumber,
					new SubmitEmailResponseCallback(this));
		} catch (RuntimeException runtimeException) {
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
