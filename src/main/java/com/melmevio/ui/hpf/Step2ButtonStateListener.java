/*
 * Enables the step-2 submit button exactly when the filled state is true, and disables it
 * otherwise.
 */
package com.melmevio.ui.hpf;

import com.melmevio.util.OnFilledStateListener;

class Step2ButtonStateListener implements OnFilledStateListener {
	final HPFCreditReportRegisterStep2Activity activity;

	Step2ButtonStateListener(HPFCreditReportRegisterStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilledStateChanged(boolean isFilled) {
		activity.submitButton.setEnabled(isFilled);
	}
}
