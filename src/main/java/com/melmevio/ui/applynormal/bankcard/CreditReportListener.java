/*
 * Title-bar click handler for the credit verification screen that opens the credit report
 * explanation page; that screen's initTitleBar installs it.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.ui.loannormal.report.CreditReportDescActivity;

class CreditReportListener implements OnClickListener {
    final OverDueNormalCreditActivity activity;

    CreditReportListener(OverDueNormalCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreditReportDescActivity.launch(activity);
    }
}
