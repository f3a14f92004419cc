package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * Puts the cursor at the end of the address when the field gets focus.
 */
class EmailFocusListener implements View.OnFocusChangeListener {
    final EmailFragment fragment;

    EmailFocusListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.emailInput.setSelection(fragment.emailInput.getText().length());
        }
    }
}
