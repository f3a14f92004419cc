/*
 * Login button handler for showCancelLoginDialog. It dismisses the dialog, starts LoginActivity
 * from the fragment's activity, and then applies UiUtil's fade transition to that activity.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.UiUtil;

class LoginNavigateListener implements View.OnClickListener {
	
	final LoanFastFragment fragment;
	final CommonDialog dialog;
	
	LoginNavigateListener(LoanFastFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.mActivity, LoginActivity.class);
		fragment.mActivity.startActivity(intent);
		UiUtil.fadeTransition(fragment.mActivity);
		
	}
	
}
