/*
 * Decline counterpart of PaymentConfirmListener. It logs the same caller-supplied label with a
 * different suffix and only dismisses the dialog, leaving amountInput and the activity unchanged.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class PaymentRefuseListener implements View.OnClickListener
{

    PaymentRefuseListener(PaymentActivity activity, String paymentActivity_AfterTextChanged, CommonDialog commonDialog)
    {
        this.activity = activity;
        this.paymentActivity_AfterTextChanged = paymentActivity_AfterTextChanged;
        this.commonDialog = commonDialog;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent(activity.getApplicationContext(), paymentActivity_AfterTextChanged + "-不了");
        commonDialog.dismiss();
    }

    final PaymentActivity activity;
    final String paymentActivity_AfterTextChanged;
    final CommonDialog commonDialog;
}
