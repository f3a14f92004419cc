/*
 * Finishes FastCreditReportDescActivity when the attached view is clicked, then applies
 * UiUtil.pushRightTransition so the exit animation follows.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.util.UiUtil;

/**
 * 关闭页面
 */
class CreditReportDescCloseListener implements View.OnClickListener {

    final FastCreditReportDescActivity activity;

    CreditReportDescCloseListener(FastCreditReportDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        UiUtil.pushRightTransition(activity);
    }
}
