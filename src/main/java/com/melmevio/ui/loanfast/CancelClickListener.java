/*
 * Click listener that dismisses the CommonDialog it was built with and does nothing else, so the
 * screen behind the dialog stays unchanged.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 该类仅负责关闭对话框
 */
class CancelClickListener implements View.OnClickListener {
    final LoanFastFragment2 fragment;
    final CommonDialog dialog;

    CancelClickListener(LoanFastFragment2 fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
