/*
 * Mirrors the form watcher's filled state onto the contact screen's submit button, enabling it
 * when filled and disabling it otherwise.
 */
package com.melmevio.ui.applynormal.workcard;

import com.melmevio.util.OnFilledStateListener;

class ContactEnabledCallback implements OnFilledStateListener {
  final ContactInfoActivity activity;

	ContactEnabledCallback(ContactInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilledStateChanged(boolean isFilled) {
		activity.submitButton.setEnabled(isFilled);
	}
}
