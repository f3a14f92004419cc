/*
 * Click handler that only dismisses the given dialog and leaves the step-two activity as it is.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class Step2DismissListener implements View.OnClickListener {
    final FastCreditReportRegisterStep2Activity owner;
    final CommonDialog dialog;

    Step2DismissListener(FastCreditReportRegisterStep2Activity owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
