/*
 * Dialog button that restarts registration: it dismisses the dialog, finishes this step-2 activity
 * and the step-1 activity held in ActivityStack, then starts a new step-1 activity.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.app.ActivityStack;
import com.melmevio.ui.dialog.CommonDialog;

class Step2BackClickListener implements View.OnClickListener {
	final HPFCreditReportRegisterStep2Activity activity;
	final CommonDialog dialog;

	Step2BackClickListener(HPFCreditReportRegisterStep2Activity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
		ActivityStack.getInstance().finishActivity(HPFCreditReportRegisterStep1Activity.class);
		HPFCreditReportRegisterStep1Activity.start(activity);
	}
}
