/*
 * Runs the loan-status query and makes sure FastApplyActivity always hears that the fetch ended.
 * Answers are posted by ApplyStatusFetchCallback; a thrown AppException is posted here as status
 * 2.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.LoanStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class ApplyStatusFetchTask implements Runnable{

	final FastApplyActivity activity;
	
	ApplyStatusFetchTask(FastApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
		    // The finally block runs once this call returns or throws, which is not necessarily
		    // after the callback has fired.
		    NetServiceLocator.getInfoService().queryLoanStatus(new ApplyStatusFetchCallback(this));
		} catch (AppException e) {
		    LoanStatusEvent loanStatusEvent = new LoanStatusEvent();
            loanStatusEvent.setStatus(2);
            loanStatusEvent.setMessage("获取状态失败");
            EventBus.getDefault().post(loanStatusEvent);
		} finally {
		    activity.onStatusFetchFinished();
		}
	}

}
