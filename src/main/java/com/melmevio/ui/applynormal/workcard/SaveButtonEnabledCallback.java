/*
 * Mirrors the form watcher's filled state onto WorkInfoActivity's save button, enabling it when
 * filled and disabling it otherwise.
 */
package com.melmevio.ui.applynormal.workcard;

import com.melmevio.util.OnFilledStateListener;

class SaveButtonEnabledCallback implements OnFilledStateListener {
  final WorkInfoActivity activity;

	SaveButtonEnabledCallback(WorkInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilledStateChanged(boolean isFilled) {
		activity.saveButton.setEnabled(isFilled);
	}
}
