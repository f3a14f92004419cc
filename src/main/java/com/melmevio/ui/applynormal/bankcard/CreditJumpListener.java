/*
 * Dialog button that moves from the bank-card screen to the credit verification screen. It
 * dismisses the dialog first, opens OverDueNormalCreditActivity with its left-push transition, and
 * then finishes the bank-card activity.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.ui.dialog.CommonDialog;

class CreditJumpListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;
    final CommonDialog dialog;

    CreditJumpListener(NormalApplyBankCardActivity activity,
            CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        OverDueNormalCreditActivity.start2(activity);
        activity.finish();
    }
}
