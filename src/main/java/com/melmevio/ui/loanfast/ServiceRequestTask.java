/*
 * Worker that requestSwitch runs on its own thread; it sends the module to the upload service
 * along with a ServiceRequestCallback.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/** 切换验证方式worker */
class ServiceRequestTask implements Runnable {
	
	final LoanFastFragment fragment;
	final int module;

	ServiceRequestTask(LoanFastFragment fragment, int module){
		this.fragment = fragment;
		this.module = module;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext, module,
					new ServiceRequestCallback(this));
		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			e.printStackTrace();
		} finally {
			synchronized(fragment.lock) {
				fragment.requesting = false;
			}
		}
	}
}
