/*
 * Handles taps on InformationActivity's underlined upload link. It logs a fixed tracking event
 * through EventTracker, starts GuideReportActivity with an explicit Intent and applies UiUtil's
 * left-push transition. InformationActivity is not finished here, so it stays underneath the
 * guide.
 */
package com.melmevio.ui.loannormal.report;

import android.content.Intent;
import android.view.View;

import com.melmevio.util.EventTracker;
import com.melmevio.util.UiUtil;

/**
 * 埋点并跳转至信用报告获取指南页面
 */
class InformationUploadListener implements View.OnClickListener {
	final InformationActivity activity;

	InformationUploadListener(InformationActivity creditInformationEnterEmailActivity) {
		this.activity = creditInformationEnterEmailActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(activity.getApplicationContext(), "资料上传-信用报告获得查询");
		Intent intent = new Intent(activity, GuideReportActivity.class);
		activity.startActivity(intent);
		UiUtil.pushLeftTransition(activity);
	}
}
