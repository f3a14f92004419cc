/*
 * Click listener that only dismisses its CommonDialog; onClick never reads the stored activity.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class CreditReportUploadDismissListener implements View.OnClickListener {
	final CreditReportUploadActivity activity;
	final CommonDialog dialog;

	CreditReportUploadDismissListener(CreditReportUploadActivity activity, CommonDialog target) {
		this.activity = activity;
		dialog = target;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
