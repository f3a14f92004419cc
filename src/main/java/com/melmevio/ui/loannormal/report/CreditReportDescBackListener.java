/*
 * Closes the credit report description screen when its back button is tapped: it finishes the
 * activity and then applies UiUtil's push-in transition.
 */
package com.melmevio.ui.loannormal.report;

import android.view.View;

import com.melmevio.util.UiUtil;

class CreditReportDescBackListener implements View.OnClickListener {
	final CreditReportDescActivity activity;

	CreditReportDescBackListener(CreditReportDescActivity creditreportDescActivity) {
		this.activity = creditreportDescActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		UiUtil.pushInTransition(activity);
	}
}
