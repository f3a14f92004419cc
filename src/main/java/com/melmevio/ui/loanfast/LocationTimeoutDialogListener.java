/*
 * Confirm-button handler for the non-cancelable location-timeout dialog from FastLoanHandler; a
 * click only dismisses the dialog and starts no new location request.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class LocationTimeoutDialogListener implements
		View.OnClickListener {
	private final FastLoanHandler handler;
	private final CommonDialog dialog;

	LocationTimeoutDialogListener(
			FastLoanHandler handler2, CommonDialog dialog2) {
		this.handler = handler2;
		this.dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
