/*
 * Click handler for the single button of LoanSubmitFragment's notice dialog; all it does is
 * dismiss that dialog.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class DialogDismissListener2 implements View.OnClickListener {
	final LoanSubmitFragment fragment;
	final CommonDialog dialog;

	DialogDismissListener2(final LoanSubmitFragment fragment, final CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
	}
}
