/*
 * Confirm handler that dismisses the dialog, broadcasts the tab-status change and then the
 * finish-fast-apply action, and finishes the activity without checking whether it is already
 * finishing.
 */
package com.melmevio.ui.loanfast;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class FinishFastApplyDirectClickListener implements View.OnClickListener {

    final FastLoanCreditLimitApplyActivity activity;
    final CommonDialog dialog;

    FinishFastApplyDirectClickListener(FastLoanCreditLimitApplyActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The broadcasts go out before finish(), in the same order as in the guarded listeners.
        final Intent changeTabStatus = new Intent("com.melmevio.CHANGE_TAB_STATUS");
        activity.sendBroadcast(changeTabStatus);

        Intent intent = new Intent("com.melmevio.ui.normal.NormalApplyActivity.finish_fast_apply");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
