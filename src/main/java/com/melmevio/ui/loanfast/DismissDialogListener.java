/*
 * Confirm-button handler for the fragment's shared messageDialog: it dismisses that dialog and
 * posts the same type 10, empty-sid CodeRequestEvent that CloseDialogListener posts.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.event.CodeRequestEvent;

import de.greenrobot.event.EventBus;

class DismissDialogListener implements View.OnClickListener {
    final FastCreditVerifyFragment fragment;

    DismissDialogListener(FastCreditVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageDialog.dismiss();
        CodeRequestEvent cre = new CodeRequestEvent();
        cre.setType(10);
        cre.setSid("");
        EventBus.getDefault().post(cre);
    }
}
