package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * The amount and term are confirmed: the apply goes on.
 */
class SubmitConfirmListener implements View.OnClickListener {
    final HPFMoneyPeriodActivity activity;
    final CommonDialog dialog;

    SubmitConfirmListener(HPFMoneyPeriodActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.trackEvent(activity, "公积金金额和期限页面-确认提交");
        activity.requestApply();
    }
}
