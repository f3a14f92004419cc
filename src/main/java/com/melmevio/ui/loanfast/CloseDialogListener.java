/*
 * Confirm-button handler for a given CommonDialog: it dismisses that dialog, then posts a
 * CodeRequestEvent with type 10 and an empty sid on the default EventBus.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.event.CodeRequestEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class CloseDialogListener implements View.OnClickListener {
    final FastCreditVerifyFragment fragment;
    final CommonDialog dialog;

    CloseDialogListener(FastCreditVerifyFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CodeRequestEvent cre = new CodeRequestEvent();
        cre.setType(10);
        cre.setSid("");
        EventBus.getDefault().post(cre);
    }
}
