/*
 * Click handler for a dialog button: it unchecks the auto-repay switch on the activity, then
 * dismisses the dialog it was built with.
 */
package com.melmevio.ui.repayment;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class AutoRepayClickListener implements View.OnClickListener {
    final AutoRepayActivity activity;
    final CommonDialog dialog;

    AutoRepayClickListener(final AutoRepayActivity m, CommonDialog d) {
        activity = m;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        activity.autoRepaySwitch.setChecked(false);
        dialog.dismiss();
    }
}
