/*
 * Handles the guide screen's back button: it finishes GuideReportActivity and then runs UiUtil's
 * push-in transition on it.
 */
package com.melmevio.ui.loannormal.report;

import android.view.View;

import com.melmevio.util.UiUtil;

class GuideReportBackListener implements View.OnClickListener {
	final GuideReportActivity activity;

	GuideReportBackListener(GuideReportActivity guideReportActivity) {
		this.activity = guideReportActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		UiUtil.pushInTransition(activity);
	}
}
