/*
 * Click listener that calls the credit report upload activity's handleBack on every click.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class CreditReportUploadRefreshListener implements View.OnClickListener {
	final CreditReportUploadActivity activity;

	CreditReportUploadRefreshListener(CreditReportUploadActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
