/*
 * Moves focus from the account field to the password field of the login fragment when the
 * keyboard's Next action fires, making that field focusable and showing its cursor.
 */
package com.melmevio.ui.hpf;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AccountInputActionListener implements TextView.OnEditorActionListener {
    final HPFCreditReportLoginFragment fragment;

    AccountInputActionListener(HPFCreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.passwordInput.setFocusable(true);
            fragment.passwordInput.setFocusableInTouchMode(true);
            fragment.passwordInput.requestFocus();
            fragment.passwordInput.setCursorVisible(true);
            Log.i("TestEvent", "actionNext");
        }
        // Returns true for every action, so the event counts as handled even when it is not Next.
        return true;
    }
}
