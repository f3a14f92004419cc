/*
 * Moves focus from the password field to the captcha field of the login fragment when the
 * keyboard's Next action fires, making that field focusable and showing its cursor.
 */
package com.melmevio.ui.hpf;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordInputActionListener implements TextView.OnEditorActionListener {
    final HPFCreditReportLoginFragment fragment;

    PasswordInputActionListener(HPFCreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.captchaInput.setFocusable(true);
            fragment.captchaInput.setFocusableInTouchMode(true);
            fragment.captchaInput.requestFocus();
            fragment.captchaInput.setCursorVisible(true);
            Log.i("TestEvent", "actionNext");
        }
        // Returns true for every action, so the event counts as handled even when it is not Next.
        return true;
    }
}
