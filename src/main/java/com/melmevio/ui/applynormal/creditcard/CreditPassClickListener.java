package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.CreditPersonApplication;

/**
 * Title-bar back button. It sets the same flag as CreditPassActivity.onBackPressed before
 * finishing.
 */
class CreditPassClickListener implements View.OnClickListener {
	final CreditPassActivity activity;

	CreditPassClickListener(CreditPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CreditPersonApplication.debugFlag = true;
		activity.finish();
	}
}
