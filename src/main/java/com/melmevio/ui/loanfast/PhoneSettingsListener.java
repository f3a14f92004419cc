/*
 * Dialog handler that clears the fragment's pendingPhoneVerify and recentlyVerified flags,
 * dismisses the dialog and opens FastPhoneActivity. The flags are reset before the new activity
 * starts.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 跳转到运营商验证页面
 * 
 */

class PhoneSettingsListener implements View.OnClickListener{
	
	final FastLoanQualificationFragment fragment;
	final CommonDialog dialog;
	
	PhoneSettingsListener(FastLoanQualificationFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		fragment.pendingPhoneVerify = false;
		fragment.recentlyVerified = false;
		dialog.dismiss();
		FastPhoneActivity.start(fragment.mActivity);
	}
}
