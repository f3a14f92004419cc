/*
 * Thread body started by requestSupportCity that sends the city check with a
 * SupportCityCheckCallback. A runtime exception goes to AppException with the fragment's handler
 * and is tracked as an event; the finally block always ends the progress begun in onClick and
 * clears requesting.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.EventTracker;

class SupportCityCheckTask implements Runnable {

	final FastLoanFragment fragment;

	SupportCityCheckTask(FastLoanFragment fragment2) {
		fragment = fragment2;
	}
	
	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendRequest(
					new SupportCityCheckCallback(this));
		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			EventTracker.trackEvent(fragment.getActivity(),
					  "极速/地理位置判断-异常");
			e.printStackTrace();
		} finally {
			fragment.end();
			synchronized (fragment.requestLock) {
				fragment.requesting = false;
			}
		}
	}

}
