package com.melmevio.ui.hpf;

import com.melmevio.util.OnFilledStateListener;

/**
 * Enables the step-1 next button when the filled state is true, but keeps it disabled while the
 * account name view shows the literal text checked below.
 */
class Step1ButtonStateListener implements OnFilledStateListener {
	final HPFCreditReportRegisterStep1Activity activity;

	Step1ButtonStateListener(HPFCreditReportRegisterStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilledStateChanged(boolean isFilled) {
		if (activity.accountNameText.getText().equals("网络异常，请点击重试")) {
			activity.nextButton.setEnabled(false);
		} else {
			activity.nextButton.setEnabled(isFilled);
		}
	}
}
