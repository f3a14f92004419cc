/*
 * Confirm handler that dismisses the dialog and, unless the activity is already finishing,
 * broadcasts the tab-status change and then the finish-fast-apply action before finishing the
 * activity.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class FinishFastApplyClickListener implements View.OnClickListener {

    final FastLoanCreditLimitApplyActivity activity;
    final CommonDialog dialog;

    FinishFastApplyClickListener(FastLoanCreditLimitApplyActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The dialog is already dismissed; this check only stops an already-closing activity from
        // sending the broadcasts and finishing again.
        if (activity.isFinishing()) {
            return;
        }

        final Intent changeTabStatus = new Intent("com.melmevio.CHANGE_TAB_STATUS");
        activity.sendBroadcast(changeTabStatus);

        Intent intent = new Intent("com.melmevio.ui.normal.NormalApplyActivity.finish_fast_apply");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
