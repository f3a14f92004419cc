/*
 * Click handler for a dialog's confirm button: records an analytics event, dismisses the dialog,
 * then finishes the fast-loan activity.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class BillConfirmClickListener implements View.OnClickListener {

    final FastLoanCreditLimitApplyActivity activity;
    final CommonDialog dialog;

    BillConfirmClickListener(FastLoanCreditLimitApplyActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity.getApplicationContext(), "极速/账单解析/返回-确认");
        // The dialog is dismissed before its host activity is finished.
        dialog.dismiss();
        activity.finish();
    }
}
