/*
 * Dialog button for the bank-card screen that closes the dialog and then finishes the activity,
 * without saving the form the way ExitListener does.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.ui.dialog.CommonDialog;

class DismissListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;
    final CommonDialog dialog;

    DismissListener(NormalApplyBankCardActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
