/*
 * Exit handler for the bank-card screen. It sets the application's debugFlag, saves the form
 * unless the launch status says not to, and finishes the activity.
 */
package com.melmevio.ui.applynormal.bankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.melmevio.CreditPersonApplication;

class ExitListener implements OnClickListener {
    final NormalApplyBankCardActivity activity;

    ExitListener(NormalApplyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreditPersonApplication.debugFlag = true;
        int status = activity.getIntent().getIntExtra("status", 1);
        // The status comes from the launching intent and defaults to 1. For example, status 1 or 2
        // saves the form first, while 3 or 4 finish without saving.
        if (status != 3 && status != 4) {
            activity.saveFormData();
        }
        activity.finish();
    }
}
