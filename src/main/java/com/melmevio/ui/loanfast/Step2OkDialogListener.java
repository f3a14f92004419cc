/*
 * Dismisses the dialog and sends the user back to step one. The step-two activity finishes,
 * ActivityStack is asked to go back to the step-one activity, and then a new step-one activity is
 * started from this one.
 */
package com.melmevio.ui.loanfast;

import android.app.Activity;
import android.view.View;

import com.melmevio.app.ActivityStack;
import com.melmevio.ui.dialog.CommonDialog;

class Step2OkDialogListener implements View.OnClickListener {
    final FastCreditReportRegisterStep2Activity owner;
    final CommonDialog dialog;

    Step2OkDialogListener(FastCreditReportRegisterStep2Activity owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.finish();
        ActivityStack.getInstance().backTo(FastCreditReportRegisterStep1Activity.class, null);
        FastCreditReportRegisterStep1Activity.start((Activity) owner);
    }
}
