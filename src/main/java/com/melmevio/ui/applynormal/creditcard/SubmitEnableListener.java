/*
 * Enables the fragment's submit button exactly while FilledFormWatcher reports all its watched
 * inputs filled.
 */
package com.melmevio.ui.applynormal.creditcard;

import com.melmevio.util.OnFilledStateListener;

class SubmitEnableListener implements OnFilledStateListener {
	
	final CreditInfoFragment fragment;
	
	SubmitEnableListener(CreditInfoFragment createCreditCardFragment) {
		fragment = createCreditCardFragment;
	}

	@Override
	public void onFilledStateChanged(boolean filled) {
		fragment.submitButton.setEnabled(filled);
	}
}
