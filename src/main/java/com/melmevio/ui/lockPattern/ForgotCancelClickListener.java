/*
 * Closes the forgot-pattern confirmation dialog when its cancel button is tapped, leaving the lock
 * screen and the stored pattern untouched.
 */
package com.melmevio.ui.lockPattern;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class ForgotCancelClickListener implements View.OnClickListener {
    final OriginalForgotClickListener parent;
    final CommonDialog dialog;

    ForgotCancelClickListener(OriginalForgotClickListener parent, CommonDialog dialog) {
	this.parent = parent;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	dialog.dismiss();
    }
}
