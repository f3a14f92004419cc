/*
 * Sends the shared fixed tracking event through EventTracker, with the application context, each
 * time the link text on HPFCreditReportDescActivity is tapped; this listener does not open
 * anything itself.
 */
package com.melmevio.ui.loannormal.report;

import android.view.View;

import com.melmevio.util.EventTracker;

/**
 * 点击人民银行网址埋点
 */
class HPFCreditReportDescLinkListener implements View.OnClickListener {
	final HPFCreditReportDescActivity activity;

	HPFCreditReportDescLinkListener(HPFCreditReportDescActivity creditreportDescActivity) {
		this.activity = creditreportDescActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity.getApplicationContext(), "信用报告查询-人民银行网址");
	}
}
