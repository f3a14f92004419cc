/*
 * Handles the title bar's left button for PersonPassActivity, setting the same flag as a back
 * press before closing the activity.
 */
package com.melmevio.ui.applynormal.personalcard;

import android.view.View;

import com.melmevio.CreditPersonApplication;

class PersonPassClickListener implements View.OnClickListener{
	
	final PersonPassActivity activity;
	
	PersonPassClickListener(PersonPassActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onClick(View v) {
		CreditPersonApplication.debugFlag = true;
		activity.finish();
	}

}
