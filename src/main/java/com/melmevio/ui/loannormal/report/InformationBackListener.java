/*
 * Handles InformationActivity's on-screen back button: it sets the shared
 * CreditPersonApplication.debugFlag to true, finishes the activity and then runs UiUtil's push-in
 * transition.
 */
package com.melmevio.ui.loannormal.report;

import android.view.View;

import com.melmevio.CreditPersonApplication;
import com.melmevio.util.UiUtil;

class InformationBackListener implements View.OnClickListener {
	final InformationActivity activity;

	InformationBackListener(InformationActivity creditInformationEnterEmailActivity) {
		this.activity = creditInformationEnterEmailActivity;
	}

	@Override
	public void onClick(View v) {
		CreditPersonApplication.debugFlag = true;
		activity.finish();
		UiUtil.pushInTransition(activity);
	}
}
