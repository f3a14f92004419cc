/*
 * Confirm listener for the dialog shown on crawl status 111. It dismisses the dialog, clears the
 * captcha input and requests a new captcha, the same steps the 621 and 617 dialogs take.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;

class ThirdDialogRetryListener
        implements View.OnClickListener {
    final CreditReportLoginFragment fragment;
    final CommonDialog dialog;

    ThirdDialogRetryListener(CreditReportLoginFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        this.fragment.captchaInput.setText("");
        this.fragment.refreshCheckCode();
    }
}
