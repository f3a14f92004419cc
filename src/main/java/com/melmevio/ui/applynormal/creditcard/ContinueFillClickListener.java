/*
 * Handles the confirm button of the dialog from showExitDialog: it only dismisses the dialog and
 * records a tracking event, so the user stays on the form.
 */
package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class ContinueFillClickListener implements View.OnClickListener {

	final CreditInfoFragment fragment;
	final CommonDialog dialog;
	ContinueFillClickListener(CreditInfoFragment loanFragment, CommonDialog commonDialog) {
		fragment = loanFragment;
		dialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		EventTracker.trackEvent(fragment.getActivity(), "普通/征信验证/确定继续填写");
	}

}
