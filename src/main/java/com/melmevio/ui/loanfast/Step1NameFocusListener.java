/*
 * On the keyboard's Next action, moves focus to the captcha input after making it focusable in
 * touch mode and showing its cursor.
 */
package com.melmevio.ui.loanfast;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class Step1NameFocusListener implements TextView.OnEditorActionListener {
    final FastCreditReportRegisterStep1Activity owner;

    Step1NameFocusListener(FastCreditReportRegisterStep1Activity atc) {
        this.owner = atc;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            owner.captchaInput.setFocusable(true);
            owner.captchaInput.setFocusableInTouchMode(true);
            owner.captchaInput.requestFocus();
            owner.captchaInput.setCursorVisible(true);
        }
        // Every editor action is reported as handled, so actions other than Next are consumed
        // without effect.
        return true;
    }
}
