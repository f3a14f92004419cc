/*
 * On the keyboard's Next action, moves focus to the step-two account name input after making it
 * focusable in touch mode and showing its cursor.
 */
package com.melmevio.ui.loanfast;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class Step2NameFocusListener implements TextView.OnEditorActionListener {
    final FastCreditReportRegisterStep2Activity owner;

    Step2NameFocusListener(FastCreditReportRegisterStep2Activity atc) {
        this.owner = atc;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            owner.accountNameInput.setFocusable(true);
            owner.accountNameInput.setFocusableInTouchMode(true);
            owner.accountNameInput.requestFocus();
            owner.accountNameInput.setCursorVisible(true);
        }
        // Every action is reported as handled, so actions other than Next are consumed and have no
        // effect.
        return true;
    }
}
