/*
 * Confirm-button handler for the dialog from showErrorDialog: it dismisses that dialog and posts a
 * close-dialog event with code 10 and no sid.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class IdentityRetryClickListener implements View.OnClickListener {
	final IdentityFailedFragment fragment;
	final CommonDialog dialog;

	IdentityRetryClickListener(IdentityFailedFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismisses only the dialog it was given; the fragment's dialog field is not touched.
		dialog.dismiss();
		CloseDialogEvent event = new CloseDialogEvent();
		event.setCode(10);
		event.setSid(null);
		EventBus.getDefault().post(event);
	}
}
