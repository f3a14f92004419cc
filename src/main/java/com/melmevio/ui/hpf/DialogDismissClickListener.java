/*
 * Closes the alert dialog it was built with, then posts a CloseDialogEvent with code 10 and no sid
 * on the default EventBus. Whatever listens for that event can react once the user acknowledges
 * the message.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class DialogDismissClickListener implements View.OnClickListener {
    final CreditReportVerifyFragment fragment;
    final CommonDialog dialog;

    DialogDismissClickListener(CreditReportVerifyFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CloseDialogEvent closeDialogEvent = new CloseDialogEvent();
        closeDialogEvent.setCode(10);
        closeDialogEvent.setSid(null);
        EventBus.getDefault().post(closeDialogEvent);
    }
}
