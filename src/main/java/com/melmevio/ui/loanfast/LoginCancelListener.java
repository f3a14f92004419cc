/*
 * Handler for the left button of the login prompt from showCancelLoginDialog; it only dismisses
 * the dialog and changes nothing on the fragment.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class LoginCancelListener implements View.OnClickListener {
	
	
	final LoanFastFragment fragment;
	final CommonDialog dialog;
	
	LoginCancelListener(LoanFastFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
