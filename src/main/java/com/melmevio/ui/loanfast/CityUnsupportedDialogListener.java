/*
 * Confirm-button handler for the unsupported-city dialog built by
 * FastLoanFragment.showUnsupportedCityDialog; a click only dismisses the dialog and leaves the
 * page as it was.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class CityUnsupportedDialogListener implements View.OnClickListener {
	private final FastLoanFragment fragment;
	private final CommonDialog dialog;

	CityUnsupportedDialogListener(FastLoanFragment fragment2, CommonDialog dialog2) {
		fragment = fragment2;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
