/*
 * Confirm handler for a FastLoanQualificationFragment dialog. It sets pendingPhoneVerify,
 * dismisses the dialog and starts uploadContacts, the same sequence as ResumeConfirmListener.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Dialog确定按钮处理
 * 
 */
class SwitchConfirmListener implements View.OnClickListener {
	
	final FastLoanQualificationFragment fragment;
	final CommonDialog dialog;
	
	SwitchConfirmListener(FastLoanQualificationFragment fragment, CommonDialog dialog){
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
