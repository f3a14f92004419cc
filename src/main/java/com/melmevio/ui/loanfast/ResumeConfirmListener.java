/*
 * Confirm handler that sets pendingPhoneVerify before it dismisses the dialog and calls
 * uploadContacts, so the flag is already true while the contact upload starts.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Dialog-确定
 * 
 */
class ResumeConfirmListener implements View.OnClickListener {
	
	final FastLoanQualificationFragment fragment;
	final CommonDialog dialog;
	
	ResumeConfirmListener(FastLoanQualificationFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		fragment.pendingPhoneVerify = true;
		dialog.dismiss();
		fragment.uploadContacts();
	}
	
}
