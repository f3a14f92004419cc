package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Leave button of the exit dialog: dismisses it and closes the page without uploading.
 */
class CreditReportExitConfirmListener implements View.OnClickListener {
	final CreditReportUploadActivity activity;
	final CommonDialog dialog;

	CreditReportExitConfirmListener(CreditReportUploadActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.closePage();
	}
}
