/*
 * Cancel button of the bank-card screen's submit confirmation dialog. It closes the dialog,
 * records the cancel tracking label, and finishes the activity without uploading anything.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class InfoCancelListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;
    final CommonDialog dialog;

    InfoCancelListener(NormalApplyBankCardActivity activity,
            CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // 取消
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.trackEvent(activity.getApplicationContext(),
                "普通银行卡信息/确认提交-信息审核取消");
        activity.finish();
    }
}
