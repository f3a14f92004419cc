/*
 * Handler for the left button of showSwitchDialog; it only dismisses the dialog, so no switch
 * request is sent.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class SwitchCancelListener implements View.OnClickListener {

	final LoanFastFragment fragment;
	final CommonDialog dialog;
	
	SwitchCancelListener(LoanFastFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
