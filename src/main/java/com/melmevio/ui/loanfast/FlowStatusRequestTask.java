/*
 * Thread body started by requestFlowStatus that hands the asuId and account name to the upload
 * service with a FlowStatusCallback. A runtime exception is passed to AppException together with
 * the fragment's handler; in every case the finally block ends the progress indicator and clears
 * requesting.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class FlowStatusRequestTask implements Runnable {

	final FastLoanFragment fragment;
	final String asuId;
	final String accountName;

	FlowStatusRequestTask(FastLoanFragment fragment2, String asuId, String phone) {
		fragment = fragment2;
		this.asuId = asuId;
		accountName = phone;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendBatch(fragment.mApplicationContext,
					asuId, accountName, new FlowStatusCallback(this));
		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			e.printStackTrace();
		} finally {
			fragment.end();
			synchronized (fragment.requestLock) {
				fragment.requesting = false;
			}
		}
	}

}
