/*
 * Click handler that dismisses the dialog it was constructed with whenever the clicked view fires.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class PaymentClickListener implements View.OnClickListener {
    final PaymentActivity activity;
    final CommonDialog dialog;

    PaymentClickListener(final PaymentActivity m, CommonDialog d) {
        activity = m;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
