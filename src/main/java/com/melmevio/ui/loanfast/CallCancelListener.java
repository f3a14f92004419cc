package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Closes the dialog of EmailFragment.
 */
class CallCancelListener implements View.OnClickListener {
    final EmailFragment fragment;
    final CommonDialog dialog;

    CallCancelListener(EmailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
