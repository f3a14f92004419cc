/*
 * Left-button listener for the relogin dialog. It only dismisses the dialog and leaves the
 * fragment unchanged, although it holds a reference to it.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class DialogCancelClickListener
        implements View.OnClickListener {
    final CreditReportLoginFragment fragment;
    final CommonDialog dialog;

    DialogCancelClickListener(CreditReportLoginFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
