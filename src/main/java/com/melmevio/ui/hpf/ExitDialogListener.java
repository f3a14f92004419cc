/*
 * Exit button of ApplyResultFragment's load-error dialog: dismisses the dialog, then finishes the
 * fragment's host activity.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class ExitDialogListener implements View.OnClickListener {
    final ApplyResultFragment fragment;
    final CommonDialog dialog;

    ExitDialogListener(ApplyResultFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
