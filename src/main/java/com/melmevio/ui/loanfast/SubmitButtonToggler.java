/*
 * Connects FilledFormWatcher to the submit button: whenever the watched fields change between
 * filled and not filled, the button is enabled or disabled to match.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

class SubmitButtonToggler implements OnFilledStateListener{
	final FastLoanBankCardFragment fragment;

	SubmitButtonToggler(FastLoanBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFilledStateChanged(boolean filledState) {
		fragment.submitButton.setEnabled(filledState);
	}
}
