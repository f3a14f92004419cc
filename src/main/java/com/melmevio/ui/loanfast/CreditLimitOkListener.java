/*
 * Handles the OK button of the single-button message dialog from showMessageDialog: it dismisses
 * the dialog and asks the host activity to replace this fragment with the credit-limit apply
 * fragment.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class CreditLimitOkListener implements View.OnClickListener {
	final FastLoanBankCardFragment fragment;
	final CommonDialog commonDialog;

	CreditLimitOkListener(FastLoanBankCardFragment fragment, CommonDialog commonDialog) {
		this.fragment = fragment;
		this.commonDialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		commonDialog.dismiss();
		fragment.host.onFragmentSwitch(fragment,
				FastLoanCreditLimitApplyActivity.createFragment(fragment.mApplicationContext, false));
	}
}
