/*
 * Handles the cancel button of the same zero-attempts dialog: it only tracks the click and
 * dismisses the dialog, which leaves the bank card form in place with nothing submitted.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class LimitDialogCancelListener implements View.OnClickListener {
	final FastLoanBankCardFragment fragment;
	final CommonDialog commonDialog;

	LimitDialogCancelListener(FastLoanBankCardFragment fragment, CommonDialog commonDialog) {
		this.fragment = fragment;
		this.commonDialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.mApplicationContext, "极速/鉴权达到上限-取消");
		commonDialog.dismiss();
	}
}
