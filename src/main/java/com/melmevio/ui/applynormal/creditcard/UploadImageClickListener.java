/*
 * Handles the left button of the dialog from showExitDialog: it dismisses the dialog, records a
 * tracking event, starts the fragment's waiting state and calls CreditInfoUploader's
 * uploadBankInfo instead of submitting the form fields.
 */
package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class UploadImageClickListener implements View.OnClickListener {
	
	final CreditInfoFragment fragment;
	final CommonDialog dialog;
	
	UploadImageClickListener(CreditInfoFragment loanFragment, CommonDialog commonDialog) {
		fragment = loanFragment;
		dialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		EventTracker.trackEvent(fragment.getActivity(),"普通/征信信息-直接上传征信图片");
		fragment.begin(true, "正在请求，请稍等.....");
		CreditInfoUploader.getInstance(fragment.getActivity()).uploadBankInfo();
	}

}
