/*
 * When forgot is tapped, builds a CommonDialog over LockOriginalActivity. Its left button cancels
 * through ForgotCancelClickListener, and its confirm button starts re-login through
 * ForgotLoginClickListener.
 */
package com.melmevio.ui.lockPattern;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class OriginalForgotClickListener implements View.OnClickListener {

	final LockOriginalActivity activity;

	OriginalForgotClickListener(LockOriginalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final CommonDialog dialog = CommonDialog.newInstance();
		// Text and listeners are applied after show, on the same dialog instance that both
		// listeners receive so that each can dismiss it.
		dialog.show(activity);
		dialog.messageText.setText("\u5fd8\u8bb0\u624b\u52bf\u5bc6\u7801\uff0c\u9700\u8981\u91cd\u65b0\u767b\u5f55");
		dialog.getLeftButton().setText("\u53d6\u6d88");
		dialog.getLeftButton().setOnClickListener(new ForgotCancelClickListener(this, dialog));
		dialog.getConfirmButton().setText("\u91cd\u65b0\u767b\u5f55");
		dialog.getConfirmButton().setOnClickListener(new ForgotLoginClickListener(this, dialog));
	}
}
