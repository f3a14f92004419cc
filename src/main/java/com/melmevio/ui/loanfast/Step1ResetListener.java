/*
 * Dialog handler that dismisses the dialog, reloads the user name card and a fresh captcha, and
 * clears the captcha the user typed, so the step-one form starts again with new data.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class Step1ResetListener implements View.OnClickListener {
    final FastCreditReportRegisterStep1Activity owner;
    final CommonDialog dialog;

    Step1ResetListener(FastCreditReportRegisterStep1Activity owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.loadUserNameCard();
        owner.loadCaptcha();
        owner.captchaInput.setText("");
    }
}
