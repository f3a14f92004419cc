package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Another loan is under way: the page closes.
 */
class AlreadyAppliedConfirmListener implements View.OnClickListener {
    final HPFMoneyPeriodActivity activity;
    final CommonDialog dialog;

    AlreadyAppliedConfirmListener(HPFMoneyPeriodActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
