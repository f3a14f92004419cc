/*
 * Confirm handler for a question-activity dialog: it dismisses the dialog, finishes the activity,
 * then posts a CloseDialogEvent with code 10 and a null sid on the default EventBus.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class QuestionCloseListener implements View.OnClickListener {
    final HPFCreditReportQuestionActivity activity;
    final CommonDialog dialog;

    QuestionCloseListener(HPFCreditReportQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        // finish only schedules the activity's end, so the code after it still runs and the event
        // is still posted.
        CloseDialogEvent dialogEvent = new CloseDialogEvent();
        dialogEvent.setCode(10);
        dialogEvent.setSid(null);
        EventBus.getDefault().post(dialogEvent);
    }
}
