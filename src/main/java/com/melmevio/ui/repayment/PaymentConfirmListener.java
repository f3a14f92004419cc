/*
 * Confirm handler for a PaymentActivity dialog. It dismisses the dialog, logs the caller's label
 * with a suffix, and rewrites amountInput by type. Type 0 fills in bankLimit; type 1 fills in
 * dueAmount or bankLimit; any other type only dismisses and logs.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.AppUtils;
import com.melmevio.util.EventTracker;

import java.math.BigDecimal;

class PaymentConfirmListener implements View.OnClickListener
{

    PaymentConfirmListener(PaymentActivity activity, CommonDialog commonDialog, String paymentActivity_AfterTextChanged, int type)
    {
        this.activity = activity;
        this.commonDialog = commonDialog;
        this.paymentActivity_AfterTextChanged = paymentActivity_AfterTextChanged;
        this.type = type;
    }

    @Override
    public void onClick(View v)
    {
        commonDialog.dismiss();
        EventTracker.trackEvent(activity.getApplicationContext(), paymentActivity_AfterTextChanged + "-同意");
        switch (type)
        {
            case 0:
                activity.amountInput.setText(AppUtils.removeThousandsSeparators(AppUtils.formatAmount(activity.bankLimit.toString())));
                break;
            case 1:
                // bigDecimal is the deduction. It stays zero unless dueAmount exceeds
                // remainAmount; then it is the smallest of maxDeduct, dueAmount times deductRate,
                // and dueAmount minus remainAmount, truncated to whole units.
                BigDecimal bigDecimal = BigDecimal.ZERO;
                if (activity.dueAmount.compareTo(activity.remainAmount) > 0)
                {
                    bigDecimal = activity.maxDeduct.min(activity.dueAmount.multiply(activity.deductRate).setScale(0, BigDecimal.ROUND_DOWN));
                    bigDecimal = bigDecimal.min(activity.dueAmount.subtract(activity.remainAmount)).setScale(0, BigDecimal.ROUND_DOWN);
                }
                // Example: due 1000, remain 200, maxDeduct 50 and rate 0.1 give a deduction of
                // min(50, 100, 800) = 50. Then 1000 - 50 - 200 = 750, so bankLimit 500 sets 500,
                // while bankLimit 800 sets the full 1000.
                if (activity.dueAmount.subtract(bigDecimal).subtract(activity.remainAmount).compareTo(activity.bankLimit) <= 0)
                    activity.amountInput.setText(AppUtils.removeThousandsSeparators(AppUtils.formatAmount(activity.dueAmount.toString())));
                else
                {
                    activity.amountInput.setText(AppUtils.removeThousandsSeparators(AppUtils.formatAmount(activity.bankLimit.toString())));
                }
                break;
        }
    }

    final CommonDialog commonDialog;
    final String paymentActivity_AfterTextChanged;
    final int type;
    final PaymentActivity activity;
}
