/*
 * Cancel button of the same call dialog. It logs its own tracking label and closes the dialog, and
 * it leaves the bank-card screen open.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class CancelCallListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;
    final CommonDialog dialog;

    CancelCallListener(NormalApplyBankCardActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // 取消
    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity.getApplicationContext(), "极速/鉴权达到上限-取消");
        // Unlike DismissListener, this does not finish the activity.
        dialog.dismiss();
    }
}
