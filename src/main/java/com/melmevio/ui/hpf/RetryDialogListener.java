/*
 * Retry button of ApplyResultFragment's load-error dialog: dismisses the dialog and calls
 * loadEstimate, whose failure can bring the dialog back.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class RetryDialogListener implements View.OnClickListener {
    final ApplyResultFragment fragment;
    final CommonDialog dialog;

    RetryDialogListener(ApplyResultFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.loadEstimate();
    }
}
