/*
 * Worker-thread body that asks the upload service for the current user's info, with
 * UserInfoCallback2 handling the reply.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class UserInfoRunnable implements Runnable {
	final LoanSubmitFragment fragment;

	UserInfoRunnable(final LoanSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext, new UserInfoCallback2(this));
		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			// A thrown exception also posts 20001, so it is retried just like a failed reply. The
			// finally block still ends the loading indicator before the return completes.
			fragment.mHandler.obtainMessage(20001).sendToTarget();
			return;
		} finally {
			fragment.end();
		}
	}
}
