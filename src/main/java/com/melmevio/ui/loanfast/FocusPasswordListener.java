/*
 * Editor-action listener on the account field that moves focus to the password input on the Next
 * action. It returns true for every action, which consumes every action, including Next.
 */
package com.melmevio.ui.loanfast;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FocusPasswordListener
        implements TextView.OnEditorActionListener {
    final CreditReportLoginFragment fragment;

    FocusPasswordListener(CreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Focusability is set before requestFocus, because requestFocus does nothing on a view
            // that cannot take focus.
            this.fragment.passwordInput.setFocusable(true);
            this.fragment.passwordInput.setFocusableInTouchMode(true);
            this.fragment.passwordInput.requestFocus();
            this.fragment.passwordInput.setCursorVisible(true);
        }
        return true;
    }
}
