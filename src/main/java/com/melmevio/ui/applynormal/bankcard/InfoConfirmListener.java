/*
 * Confirm button of the bank-card submit confirmation dialog. It closes the dialog, records the
 * confirm label, shows a blocking loading indicator and asks CreditInfoUploader to upload the
 * repayment data.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class InfoConfirmListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;
    final CommonDialog dialog;

    InfoConfirmListener(NormalApplyBankCardActivity activity,
            CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.trackEvent(activity.getApplicationContext(),
                "普通银行卡信息/确认提交-信息审核确定");
        activity.showLoading(true, "正在提交数据，请稍等....");
        // This call returns nothing to the listener, so whatever ends the loading state and reacts
        // to the upload's outcome has to come from elsewhere.
        CreditInfoUploader.getInstance(activity.getApplicationContext())
                .uploadRepay();
    }

}
