/*
 * Worker-thread body started by LoanSubmitFragment.submitApplication. It sends the stored user
 * code, name, amount and term to the upload service, and an ApplyCallback handles the reply.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class ApplyRunnable implements Runnable {
	final LoanSubmitFragment fragment;
	ApplyRunnable(final LoanSubmitFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext,
				fragment.userCode,
				fragment.userName,
				fragment.loanAmount,
				fragment.loanTerm,
				new ApplyCallback(this)
			);
		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			e.printStackTrace();
		} finally {
			// This runs whether the send returns or throws, so the loading indicator always ends.
			// The request flag is also cleared, so submitApplication will accept the next tap.
			fragment.end();
			synchronized (fragment.requestLock) {
				fragment.requesting = false;
		  }
    }
	}
}
