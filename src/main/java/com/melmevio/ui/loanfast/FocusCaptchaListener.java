/*
 * Editor-action listener on the password field that moves focus to the captcha input on the Next
 * action. It returns true for every action, so the field's default handling is skipped for any
 * action, Next included.
 */
package com.melmevio.ui.loanfast;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FocusCaptchaListener
        implements TextView.OnEditorActionListener {
    final CreditReportLoginFragment fragment;

    FocusCaptchaListener(CreditReportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            this.fragment.captchaInput.setFocusable(true);
            this.fragment.captchaInput.setFocusableInTouchMode(true);
            this.fragment.captchaInput.requestFocus();
            this.fragment.captchaInput.setCursorVisible(true);
        }
        return true;
    }
}
