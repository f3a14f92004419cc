/*
 * Click handler for a dialog's cancel button: records an analytics event against the activity's
 * application context, then dismisses the dialog and leaves the activity open.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class BillCancelClickListener implements View.OnClickListener {

    final FastLoanCreditLimitApplyActivity activity;
    final CommonDialog dialog;

    BillCancelClickListener(FastLoanCreditLimitApplyActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent(activity.getApplicationContext(), "极速/账单解析/返回-取消");
        dialog.dismiss();
    }
}
