/*
 * Confirm handler of showSwitchDialog. It dismisses the dialog, then calls requestSwitch with the
 * current amountLimitType, and that call is dropped if a request is already pending.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class SwitchEmailListener implements View.OnClickListener {

	final LoanFastFragment fragment;
	final CommonDialog dialog;
	
	SwitchEmailListener(LoanFastFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
    	fragment.requestSwitch(fragment.amountLimitType);
	}
}
