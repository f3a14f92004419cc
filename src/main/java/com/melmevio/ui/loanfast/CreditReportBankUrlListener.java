/*
 * Records a tracking event with the application context each time the attached view is clicked. It
 * performs no navigation itself.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.util.EventTracker;

/**
 * 人民银行网址点击统计
 */
class CreditReportBankUrlListener implements View.OnClickListener {

    final FastCreditReportDescActivity activity;

    CreditReportBankUrlListener(FastCreditReportDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity.getApplicationContext(), "信用报告查询-人民银行网址");
    }
}
