/*
 * Handles the OK button of the success dialog from showSubmitSuccessDialog: it dismisses the
 * dialog, sends two broadcasts with no extras and then finishes the hosting activity.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class SuccessDialogOkListener implements View.OnClickListener {
	final FastLoanBankCardFragment fragment;
	final CommonDialog commonDialog;

	SuccessDialogOkListener(FastLoanBankCardFragment fragment, CommonDialog commonDialog) {
		this.fragment = fragment;
		this.commonDialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		commonDialog.dismiss();
		Intent intent = new Intent("com.melmevio.CHANGE_TAB_STATUS");
		// Both broadcasts are sent through the activity before finish is called on it.
		fragment.getActivity().sendBroadcast(intent);
		fragment.getActivity().sendBroadcast(new Intent("com.melmevio.ui.normal.NormalApplyActivity.finish_fast_apply"));
		fragment.getActivity().finish();
	}
}
