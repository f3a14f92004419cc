/*
 * Keeps the fragment's bankCode in step with the bank spinner by looking up the code at the chosen
 * index of the loaded bank list, which getBankNames turned into spinner items in the same order.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.entity.BankInfo;
import com.melmevio.ui.widget.SpinnerSelectListener;

class BankSelectListener implements SpinnerSelectListener {
	final FastLoanBankCardFragment fragment;

	BankSelectListener(FastLoanBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(int itemIndex) {
		fragment.bankCode = ((BankInfo) fragment.bankInfo.getBankInfoList().get(itemIndex)).getBankCode();
	}
}
