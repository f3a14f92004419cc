/*
 * Decides whether AddBankCardFragment's Next button is enabled each time the form watcher reports
 * a change in the filled state. While the account-name row still shows the tap-to-load prompt the
 * button stays off; otherwise it follows the filled flag.
 */
package com.melmevio.ui.repayment;

import com.melmevio.R;
import com.melmevio.util.OnFilledStateListener;

class InputValidityHandler implements OnFilledStateListener {
	final AddBankCardFragment fragment;

	InputValidityHandler(AddBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFilledStateChanged(boolean filled) {
		// Skipped once the fragment is detached, since getString needs an attached fragment.
		if (fragment.getActivity() != null) {
			if (fragment.accountNameView.getText().toString().trim()
					.equals(
							fragment
									.getString(R.string.click_load_account_name)) == true)
				fragment.nextButton.setEnabled(false);
			else
				fragment.nextButton.setEnabled(filled);
		}
	}
}
