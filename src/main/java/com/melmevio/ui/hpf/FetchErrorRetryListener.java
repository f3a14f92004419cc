package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Tries again the request that failed: 0 the loan status of the apply, 1 the flow status.
 */
class FetchErrorRetryListener implements View.OnClickListener {
    final HPFMoneyPeriodActivity activity;
    final CommonDialog dialog;
    final int fromEvent;

    FetchErrorRetryListener(HPFMoneyPeriodActivity activity, CommonDialog dialog, int fromEvent) {
        this.activity = activity;
        this.dialog = dialog;
        this.fromEvent = fromEvent;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (fromEvent == 0) {
            activity.requestApply();
        } else {
            activity.requestFlowStatus();
        }
    }
}
