/*
 * Dialog button handler that only dismisses its dialog and leaves the step-2 activity unchanged.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class Step2DismissClickListener implements View.OnClickListener {
	final HPFCreditReportRegisterStep2Activity activity;
	final CommonDialog dialog;

	Step2DismissClickListener(HPFCreditReportRegisterStep2Activity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
