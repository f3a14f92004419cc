/*
 * Handles the confirm button of the submit-confirmation dialog: after tracking the click and
 * dismissing the dialog, it starts one of the fragment's two save requests.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class ConfirmSubmitListener implements View.OnClickListener {
	final FastLoanBankCardFragment fragment;
	final CommonDialog commonDialog;

	ConfirmSubmitListener(FastLoanBankCardFragment fragment, CommonDialog commonDialog) {
		this.fragment = fragment;
		this.commonDialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.mApplicationContext, "极速/银行卡信息提交-确认");
		commonDialog.dismiss();
		// applyType holds the flow status read in onActivityCreated; the value 93 sends the data
		// through submitEmailRequest, and every other value goes through saveBankCard.
		if (fragment.applyType == 93) {
			fragment.submitEmailRequest();
		} else {
			fragment.saveBankCard();
		}
	}
}
