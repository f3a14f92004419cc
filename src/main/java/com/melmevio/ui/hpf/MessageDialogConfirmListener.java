package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Closes the message.
 */
class MessageDialogConfirmListener implements View.OnClickListener {
    final HPFMoneyPeriodActivity activity;
    final CommonDialog dialog;

    MessageDialogConfirmListener(HPFMoneyPeriodActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
