package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Fetches flow status on a worker thread. The finally block runs on success and on AppException,
 * so end() and the requesting reset always happen.
 */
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
			NetServiceLocator.getInfoService().getUserFlowStatus(fragment.mApplicationContext,
					asuId, accountName, new FlowStatusCallback(this));
		} catch (AppException e) {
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
