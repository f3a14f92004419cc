/*
 * Confirm handler for a step-one dialog. It dismisses the dialog, opens FastCreditReportActivity,
 * and finishes the step-one activity so that activity does not stay behind the new screen.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class Step1OkDialogListener implements View.OnClickListener {
    final FastCreditReportRegisterStep1Activity owner;
    final CommonDialog dialog;

    Step1OkDialogListener(FastCreditReportRegisterStep1Activity owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FastCreditReportActivity.start((Activity) owner);
        owner.finish();
    }
}
