/*
 * Thread body started by loadInitSupportCity that sends the city-list request with an
 * InitSupportCityCallback. A runtime exception is only logged, with no message to the handler, and
 * the finally block always clears initLoading so a later call can load again.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class InitSupportCityTask implements Runnable {

	final FastLoanFragment fragment;

	InitSupportCityTask(FastLoanFragment fragment2) {
		fragment = fragment2;
	}
	
	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendCheck(fragment.getActivity(), new InitSupportCityCallback(this));

		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.printStackTrace();
		} finally {
			synchronized (fragment.initLock) {
				fragment.initLoading = false;
			}
		}
	}

}
