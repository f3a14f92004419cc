/*
 * Keeps EmailFragment's next button enabled only while FilledFormWatcher reports the email field
 * as filled.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.util.OnFilledStateListener;

class ButtonEnableCallback implements OnFilledStateListener {
	final EmailFragment fragment;

	ButtonEnableCallback(final EmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFilledStateChanged(final boolean filled) {
		fragment.nextButton.setEnabled(filled);
	}
}
