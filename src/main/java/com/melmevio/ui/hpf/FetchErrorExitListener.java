package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Leaves the housing-fund mode after a failed request (fromEvent tells which one).
 */
class FetchErrorExitListener implements View.OnClickListener {
    final HPFMoneyPeriodActivity activity;
    final CommonDialog dialog;
    final int fromEvent;

    FetchErrorExitListener(HPFMoneyPeriodActivity activity, CommonDialog dialog, int fromEvent) {
        this.activity = activity;
        this.dialog = dialog;
        this.fromEvent = fromEvent;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
