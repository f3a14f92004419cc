/*
 * Retry button handler: it dismisses the dialog, reloads the account info and the captcha, and
 * empties the code input so the code is typed again for the new captcha.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class Step1RetryClickListener implements View.OnClickListener {
	final HPFCreditReportRegisterStep1Activity activity;
	final CommonDialog dialog;

	Step1RetryClickListener(HPFCreditReportRegisterStep1Activity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.loadAccountInfo();
		activity.loadCaptcha();
		activity.verifyCodeInput.setText("");
	}
}
