/*
 * Closes the one-button alert built by LoanFastFragment.showAlert; that dialog is non-cancelable,
 * so this tap is the only way it closes.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class AlertDismissListener implements View.OnClickListener {
	
	
	final LoanFastFragment fragment;
	final CommonDialog dialog;
	
	AlertDismissListener(LoanFastFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
