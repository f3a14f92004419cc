/*
 * Handles the confirm button of the dialog opened by showMessageDialog: it empties the image-code
 * and identity-code inputs, calls CreditInfoUploader's uploadAll again, then dismisses the dialog.
 */
package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.dialog.CommonDialog;

class ClearFieldsClickListener implements View.OnClickListener {
	
	final CreditInfoFragment fragment;
	final CommonDialog dialog;
	
	ClearFieldsClickListener(CreditInfoFragment loanFragment, CommonDialog commonDialog) {
		fragment = loanFragment;
		dialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		fragment.imageCodeInput.setText("");
		fragment.identityCodeInput.setText("");
		CreditInfoUploader.getInstance(fragment.getActivity()).uploadAll();
		dialog.dismiss();
	}
}
