/*
 * Logs the same fixed tracking event as the description screens' link listeners when the guide's
 * address text is tapped, using the application context.
 */
package com.melmevio.ui.loannormal.report;

import android.view.View;

import com.melmevio.util.EventTracker;

/**
 * 点击人民银行网址埋点
 */
class GuideReportLinkListener implements View.OnClickListener {
	final GuideReportActivity activity;

	GuideReportLinkListener(GuideReportActivity guideReportActivity) {
		this.activity = guideReportActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity.getApplicationContext(), "信用报告查询-人民银行网址");
	}
}
