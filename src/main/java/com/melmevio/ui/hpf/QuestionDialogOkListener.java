/*
 * Confirm handler for the dialog from ReportStepTwoFragment.showErrorDialog. It dismisses the
 * dialog it was given and posts a CloseDialogEvent with code 10 and a null sid. The fragment
 * reference is stored but not read.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class QuestionDialogOkListener implements View.OnClickListener {

    final ReportStepTwoFragment fragment;
    final CommonDialog dialog;

    QuestionDialogOkListener(ReportStepTwoFragment reportStepTwoFragment, CommonDialog errorDialog) {
        this.fragment = reportStepTwoFragment;
        this.dialog = errorDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the captured dialog before posting, so subscribers run after it has been
        // closed.
        dialog.dismiss();
        CloseDialogEvent closeDialogEvent = new CloseDialogEvent();
        closeDialogEvent.setCode(10);
        closeDialogEvent.setSid(null);
        EventBus.getDefault().post(closeDialogEvent);
    }
}
