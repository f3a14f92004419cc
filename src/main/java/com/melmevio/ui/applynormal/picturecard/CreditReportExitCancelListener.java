package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Upload button of the exit dialog: dismisses it and uploads the pictures after all.
 */
class CreditReportExitCancelListener implements View.OnClickListener {
	final CreditReportUploadActivity activity;
	final CommonDialog dialog;

	CreditReportExitCancelListener(CreditReportUploadActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.validateAndUpload();
	}
}
