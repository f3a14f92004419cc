package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Closes the dialog of EmailFragment, then submits the confirmed address.
 */
class EmailConfirmListener implements View.OnClickListener {
    final EmailFragment fragment;
    final CommonDialog dialog;

    EmailConfirmListener(EmailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.requestEmailAuth();
    }
}
