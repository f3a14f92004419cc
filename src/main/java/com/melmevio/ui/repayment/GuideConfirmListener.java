/*
 * Confirm-button handler bound to an AutoRepayActivity and a CommonDialog. A click first turns the
 * activity's autoRepaySwitch on, then dismisses the dialog.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

/**
 * 对话框确认按钮的点击监听
 */
class GuideConfirmListener implements View.OnClickListener {
    final AutoRepayActivity activity;
    final CommonDialog dialog;

    GuideConfirmListener(AutoRepayActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.autoRepaySwitch.setChecked(true);
        dialog.dismiss();
    }
}
