/*
 * Handles the call button of the dialog that showMessageDialog shows when zero auth attempts
 * remain: it tracks the click, dismisses the dialog and starts an ACTION_CALL intent to the
 * service phone number from AppUtils.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;

class LimitDialogCallListener implements View.OnClickListener {
	final FastLoanBankCardFragment fragment;
	final CommonDialog commonDialog;

	LimitDialogCallListener(FastLoanBankCardFragment fragment, CommonDialog commonDialog) {
		this.fragment = fragment;
		this.commonDialog = commonDialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.mApplicationContext, "极速/鉴权达到上限-拨打");
		commonDialog.dismiss();
		// ACTION_CALL places the call directly instead of opening the dialer, which on Android
		// needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ AppUtils.getServicePhone()));
		fragment.getActivity().startActivity(intent);
	}
}
