/*
 * Confirm-button handler for a CommonDialog on LockPatternActivity that leaves the pattern lock.
 * It blanks the saved account password, opens LoginActivity with a fade, and closes the dialog and
 * the activity. It then clears the stored pattern and logs out.
 */
package com.melmevio.ui.lockPattern;

import android.content.Intent;
import android.view.View;

import com.melmevio.app.AppController;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.UiUtil;

class LockLoginClickListener implements View.OnClickListener {
    final LockPatternActivity activity;
    final CommonDialog dialog;

    LockLoginClickListener(LockPatternActivity activity, CommonDialog dialog) {
	this.activity = activity;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	LocusPassWordView.saveAccountPassword(activity, "");
	Intent intent = new Intent(activity, LoginActivity.class);
	activity.startActivity(intent);
	UiUtil.fadeTransition(activity);
	dialog.dismiss();
	activity.finish();
	LocusPassWordView.clearPassword(activity);
	AppController.getInstance().logout();

    }
}
