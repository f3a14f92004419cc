/*
 * Retry button of a CommonDialog: it dismisses the dialog and then runs validateAndUpload again on
 * the upload activity.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class BankWaterUploadRetryListener implements View.OnClickListener {
	final BankWaterUploadActivity activity;
	final CommonDialog dialog;

	BankWaterUploadRetryListener(BankWaterUploadActivity activity, CommonDialog target) {
		this.activity = activity;
		dialog = target;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.validateAndUpload();
	}
}
