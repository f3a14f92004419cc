/*
 * Worker that stopService runs on its own thread; it looks up the code through the login service
 * along with a StopServiceCallback.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/** 切换验证方式worker  */
class StopServiceTask implements Runnable {
	
	final LoanFastFragment fragment;
	
	final String code;
	
	StopServiceTask(LoanFastFragment fragment, String code){
		this.fragment = fragment;
		this.code = code;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getLoginService().getUserInfoByKey(code,
					new StopServiceCallback(this));
		} catch (RuntimeException runtimeException) {
		    AppException e = AppException.run(runtimeException);
			e.handleAppEx(fragment.getActivity(), fragment.mHandler);
			e.printStackTrace();
		} finally {
			fragment.end();
			synchronized(fragment.lock) {
				fragment.requesting = false;
			}
		}
	}
}
