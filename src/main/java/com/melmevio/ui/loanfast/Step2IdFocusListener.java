/*
 * When the keyboard's Next action fires, moves focus to the step-two ID card input after making it
 * focusable and cursor-visible.
 */
package com.melmevio.ui.loanfast;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class Step2IdFocusListener implements TextView.OnEditorActionListener {
    final FastCreditReportRegisterStep2Activity owner;

    Step2IdFocusListener(FastCreditReportRegisterStep2Activity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            owner.idCardInput.setFocusable(true);
            owner.idCardInput.setFocusableInTouchMode(true);
            owner.idCardInput.requestFocus();
            owner.idCardInput.setCursorVisible(true);
        }
        // True is returned for any action, so the action is consumed and the default Next handling
        // is skipped.
        return true;
    }
}
