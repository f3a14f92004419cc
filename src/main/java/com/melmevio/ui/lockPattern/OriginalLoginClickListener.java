/*
 * Confirm handler for a re-login dialog on LockOriginalActivity. It blanks the saved account
 * password, opens LoginActivity, dismisses the dialog before the fade transition and finishes the
 * activity. It then clears the stored pattern and logs out.
 */
package com.melmevio.ui.lockPattern;

import android.content.Intent;
import android.view.View;

import com.melmevio.app.AppController;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.UiUtil;

class OriginalLoginClickListener implements View.OnClickListener {

    final LockOriginalActivity activity;
    final CommonDialog dialog;

    OriginalLoginClickListener(LockOriginalActivity activity, CommonDialog dialog) {
	this.activity = activity;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	LocusPassWordView.saveAccountPassword(activity, "");
	Intent intent = new Intent(activity, LoginActivity.class);
	activity.startActivity(intent);
	dialog.dismiss();
	UiUtil.fadeTransition(activity);
	activity.finish();
	// Runs after finish, which only requests closing, so the activity is still usable as a Context
	// here.
	LocusPassWordView.clearPassword(activity);
	AppController.getInstance().logout();
    }
}
