/*
 * Handles the keep-applying button of the give-up dialog: it only logs a tracking event and closes
 * the dialog, leaving the apply untouched.
 */
package com.melmevio.ui.loanstatus;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class KeepApplyClickListener implements View.OnClickListener {
	final NormalLoanStatusFragment fragment;
	final CommonDialog dialog;

	KeepApplyClickListener(NormalLoanStatusFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackEvent(fragment.getActivity(), "普通/借款进度/审核/放弃-不放弃");
		dialog.dismiss();
	}
}
