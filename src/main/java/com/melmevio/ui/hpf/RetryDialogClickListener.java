/*
 * Dismisses the fragment's shared error dialog and posts the same CloseDialogEvent as the alert's
 * listener, code 10 with a null sid. It starts no request itself.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;

import de.greenrobot.event.EventBus;

class RetryDialogClickListener implements View.OnClickListener {
    final CreditReportVerifyFragment fragment;

    RetryDialogClickListener(CreditReportVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.errorDialog.dismiss();
        CloseDialogEvent closeDialogEvent = new CloseDialogEvent();
        closeDialogEvent.setCode(10);
        closeDialogEvent.setSid(null);
        EventBus.getDefault().post(closeDialogEvent);
    }
}
