/*
 * Confirm handler for the login fragment's relogin dialog: closes the dialog, clears the captcha
 * field and requests a new captcha before the user logs in again.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class ReloginDialogListener implements View.OnClickListener {
    final HPFCreditReportLoginFragment fragment;
    final CommonDialog dialog;

    ReloginDialogListener(HPFCreditReportLoginFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.captchaInput.setText("");
        fragment.loadCaptcha();
    }
}
