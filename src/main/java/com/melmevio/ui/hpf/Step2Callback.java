/*
 * Forwards LoanFastCallback calls to the step-2 activity: a result is applied and then the
 * activity's timer is cancelled, and finish goes to handleFinish.
 */
package com.melmevio.ui.hpf;

import com.melmevio.ui.loanfast.LoanFastCallback;

class Step2Callback implements LoanFastCallback {
	final HPFCreditReportRegisterStep2Activity activity;

	Step2Callback(HPFCreditReportRegisterStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		activity.applyResult(result);
		activity.timer.cancel();
	}

	@Override
	public void onFinish() {
		activity.handleFinish();
	}
}
