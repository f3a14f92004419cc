/*
 * Mirrors the form's filled state onto the submit button, enabling it only while FilledFormWatcher
 * reports the fields filled.
 */
package com.melmevio.ui.hpf;

import com.melmevio.util.OnFilledStateListener;

// 设置按钮响应
class ButtonEnableCallback implements OnFilledStateListener {

	final BankCardFragment fragment;

	ButtonEnableCallback(BankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFilledStateChanged(boolean filled) {
		fragment.submitButton.setEnabled(filled);
	}
}
