/*
 * Dialog button handler that dismisses the dialog, opens HPFCreditReportActivity and finishes the
 * step-1 activity, so back does not return to it.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class Step1OpenReportClickListener implements View.OnClickListener {
	final HPFCreditReportRegisterStep1Activity activity;
	final CommonDialog dialog;

	Step1OpenReportClickListener(HPFCreditReportRegisterStep1Activity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		HPFCreditReportActivity.start(activity);
		activity.finish();
	}
}
