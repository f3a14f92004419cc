package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * The user changes the amount or term first.
 */
class SubmitCancelListener implements View.OnClickListener {
    final HPFMoneyPeriodActivity activity;
    final CommonDialog dialog;

    SubmitCancelListener(HPFMoneyPeriodActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
