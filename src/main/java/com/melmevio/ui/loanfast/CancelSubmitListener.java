/*
 * Handles the cancel button of the submit-confirmation dialog built in confirmSubmit: it records a
 * tracking event through EventTracker and dismisses the dialog without sending anything.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class CancelSubmitListener implements View.OnClickListener {
	final FastLoanBankCardFragment fragment;
	final CommonDialog commonDialog;

	CancelSubmitListener(FastLoanBankCardFragment fragment, CommonDialog commonDialog) {
		this.fragment = fragment;
		this.commonDialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.mApplicationContext, "极速/银行卡信息提交-取消");
		commonDialog.dismiss();
	}
}
