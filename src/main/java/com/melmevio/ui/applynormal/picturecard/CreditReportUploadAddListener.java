/*
 * Click listener that sends every click to the credit report upload activity's validateAndUpload.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class CreditReportUploadAddListener implements View.OnClickListener {
	final CreditReportUploadActivity activity;

	CreditReportUploadAddListener(CreditReportUploadActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndUpload();
	}
}
