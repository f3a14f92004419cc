package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.ui.loannormal.report.CreditReportDescActivity;

/**
 * Title-bar right image in NormalCreditActivity. It opens the credit report description page.
 */
class CreditReportListener implements View.OnClickListener {
	final NormalCreditActivity activity;

	CreditReportListener(NormalCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CreditReportDescActivity.launch(activity);
	}
}
