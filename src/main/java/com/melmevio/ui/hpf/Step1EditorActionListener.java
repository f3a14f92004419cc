/*
 * On the keyboard's Next action, moves focus to the verification-code input, making it focusable
 * and showing its cursor first.
 */
package com.melmevio.ui.hpf;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class Step1EditorActionListener implements TextView.OnEditorActionListener {
	final HPFCreditReportRegisterStep1Activity activity;

	Step1EditorActionListener(HPFCreditReportRegisterStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			activity.verifyCodeInput.setFocusable(true);
			activity.verifyCodeInput.setFocusableInTouchMode(true);
			activity.verifyCodeInput.requestFocus();
			activity.verifyCodeInput.setCursorVisible(true);
			Log.i("TestEvent", "actionNext");
		}
		// Returning true for every action, not only Next, marks each one as handled.
		return true;
	}
}
