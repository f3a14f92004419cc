/*
 * On the keyboard's Next action, moves focus from secondInput to thirdInput, making it focusable
 * and showing its cursor first.
 */
package com.melmevio.ui.hpf;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class Step2SecondEditorActionListener implements TextView.OnEditorActionListener {
	final HPFCreditReportRegisterStep2Activity activity;

	Step2SecondEditorActionListener(HPFCreditReportRegisterStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			activity.thirdInput.setFocusable(true);
			activity.thirdInput.setFocusableInTouchMode(true);
			activity.thirdInput.requestFocus();
			activity.thirdInput.setCursorVisible(true);
			Log.i("TestEvent", "actionNext");
		}
		// Returning true for every action, not only Next, marks each one as handled.
		return true;
	}
}
