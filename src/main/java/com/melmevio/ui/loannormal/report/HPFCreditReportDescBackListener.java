/*
 * Finishes HPFCreditReportDescActivity when its back button is tapped, then applies UiUtil's
 * right-push transition rather than the push-in the other description screen uses.
 */
package com.melmevio.ui.loannormal.report;

import android.view.View;

import com.melmevio.util.UiUtil;

class HPFCreditReportDescBackListener implements View.OnClickListener {
	final HPFCreditReportDescActivity activity;

	HPFCreditReportDescBackListener(HPFCreditReportDescActivity creditreportDescActivity) {
		this.activity = creditreportDescActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		UiUtil.pushRightTransition(activity);
	}
}
