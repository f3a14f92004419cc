/*
 * Click listener that opens the credit report upload page through the activity's openUploadPage.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class CreditReportClickListener implements View.OnClickListener {
	final CreditReportActivity activity;

	CreditReportClickListener(CreditReportActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.openUploadPage();

	}
}
