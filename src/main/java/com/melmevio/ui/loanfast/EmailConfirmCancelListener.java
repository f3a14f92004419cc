package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Closes the dialog of EmailFragment.
 */
class EmailConfirmCancelListener implements View.OnClickListener {
    final EmailFragment fragment;
    final CommonDialog dialog;

    EmailConfirmCancelListener(EmailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
