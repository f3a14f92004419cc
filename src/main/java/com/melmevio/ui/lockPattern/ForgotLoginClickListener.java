/*
 * Handles the confirm button of the forgot-pattern dialog that OriginalForgotClickListener builds.
 * It wipes the stored account password and pattern, sends the user to LoginActivity and logs out
 * through AppController.
 */
package com.melmevio.ui.lockPattern;

import android.content.Intent;
import android.view.View;

import com.melmevio.app.AppController;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.UiUtil;

class ForgotLoginClickListener implements View.OnClickListener {
    final OriginalForgotClickListener parent;
    final CommonDialog dialog;

    ForgotLoginClickListener(OriginalForgotClickListener parent, CommonDialog dialog) {
	this.parent = parent;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	// The account password is blanked before the login screen opens; the pattern itself is cleared
	// only after the host activity has been asked to finish.
	LocusPassWordView.saveAccountPassword(parent.activity, "");
	Intent intent = new Intent(parent.activity, LoginActivity.class);
	parent.activity.startActivity(intent);
	UiUtil.fadeTransition(parent.activity);
	dialog.dismiss();
	parent.activity.finish();
	LocusPassWordView.clearPassword(parent.activity);
	AppController.getInstance().logout();

    }
}
