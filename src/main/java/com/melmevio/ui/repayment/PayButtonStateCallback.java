/*
 * Recomputes whether PaymentActivity's pay button is enabled each time the watched input's filled
 * state changes.
 */
package com.melmevio.ui.repayment;

import android.text.TextUtils;

import com.melmevio.util.OnFilledStateListener;

class PayButtonStateCallback implements OnFilledStateListener
{
    PayButtonStateCallback(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFilledStateChanged(boolean hasFilled)
    {
        // The button is enabled when card number and bank name are non-empty and the input is
        // filled, or whenever remainAmount exceeds dueAmount. For example, remain 500 and due 300
        // enable it with no card.
        if ((!TextUtils.isEmpty(activity.bankCardNum) && !TextUtils.isEmpty(activity.bankName) && hasFilled)
                || activity.remainAmount.compareTo(activity.dueAmount) > 0)
        {
            activity.payButton.setEnabled(true);
        }
        else
        {
            activity.payButton.setEnabled(false);
        }
    }

    final PaymentActivity activity;
}
