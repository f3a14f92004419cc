/*
 * Confirm handler for ReportStepTwoFragment's retry dialog. It dismisses fragment.validateDialog
 * at click time and posts a CloseDialogEvent with code 10 and a null sid.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;

import de.greenrobot.event.EventBus;

class QuestionDialogRetryListener implements View.OnClickListener {

    final ReportStepTwoFragment fragment;

    QuestionDialogRetryListener(ReportStepTwoFragment reportStepTwoFragment) {
        this.fragment = reportStepTwoFragment;
    }

    @Override
    public void onClick(View v) {
        // The field keeps its value after dismiss. The "617" branch in the fragment only calls
        // showRetryDialog while that field is null.
        fragment.validateDialog.dismiss();
        CloseDialogEvent closeDialogEvent = new CloseDialogEvent();
        closeDialogEvent.setCode(10);
        closeDialogEvent.setSid(null);
        EventBus.getDefault().post(closeDialogEvent);

    }
}
