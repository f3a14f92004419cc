package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * Goes back into the application under way, at its flow status.
 */
class PreviousApplyConfirmListener implements View.OnClickListener {
    final HPFMoneyPeriodActivity activity;
    final CommonDialog dialog;

    PreviousApplyConfirmListener(HPFMoneyPeriodActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        HPFApplyActivity.startWithFlowStatus(activity, activity.flowStatus.getData().getFlowStatus(),
                activity.flowStatus.getData().getFlowStatusMsg());
        activity.finish();
    }
}
