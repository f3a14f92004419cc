/*
 * Confirm-button handler for the fragment's retry dialog: it dismisses the dialog, drops the
 * fragment's reference to it, and posts a close-dialog event with code 10 and no sid.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;

import de.greenrobot.event.EventBus;

class IdentityDialogOkClickListener implements View.OnClickListener {
	final IdentityFailedFragment fragment;

	IdentityDialogOkClickListener(IdentityFailedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
		// With the field null again, a later status "617" result can open a fresh retry dialog.
		fragment.dialog = null;
		CloseDialogEvent event = new CloseDialogEvent();
		event.setCode(10);
		event.setSid(null);
		EventBus.getDefault().post(event);
	}
}
