/*
 * Confirm button of a CommonDialog for the credit report upload. It dismisses the dialog, stores
 * in PreferenceStore that upload over mobile networks is allowed, and then calls startUpload, in
 * that order.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.ui.dialog.CommonDialog;

class CreditReportUploadConfirmListener implements View.OnClickListener {
	final CreditReportUploadActivity activity;
	final CommonDialog dialog;

	CreditReportUploadConfirmListener(CreditReportUploadActivity activity, CommonDialog target) {
		this.activity = activity;
		dialog = target;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		PreferenceStore.getInstance(activity).setMobileUploadAllowed(true);
		activity.startUpload();
	}
}
