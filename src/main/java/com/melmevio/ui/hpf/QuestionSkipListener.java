/*
 * Confirm handler for a question-activity dialog: it dismisses the dialog and posts a
 * CloseDialogEvent with code 10 and a null sid, the same event QuestionCloseListener sends, but
 * posts it before finishing the activity instead of after.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CloseDialogEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class QuestionSkipListener implements View.OnClickListener {
    final HPFCreditReportQuestionActivity activity;
    final CommonDialog dialog;

    QuestionSkipListener(HPFCreditReportQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CloseDialogEvent dialogEvent = new CloseDialogEvent();
        dialogEvent.setCode(10);
        dialogEvent.setSid(null);
        EventBus.getDefault().post(dialogEvent);
        activity.finish();
    }
}
