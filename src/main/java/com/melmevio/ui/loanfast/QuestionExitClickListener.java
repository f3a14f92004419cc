/*
 * Dialog listener in the question activity. It dismisses the dialog, finishes the activity, then
 * posts a QuestionEvent with status 0 for other subscribers.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.event.QuestionEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class QuestionExitClickListener
        implements View.OnClickListener {
    final FastCreditReportQuestionActivity activity;
    final CommonDialog dialog;

    QuestionExitClickListener(FastCreditReportQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        this.activity.finish();

        QuestionEvent event = new QuestionEvent();
        event.setStatus(0);
        EventBus.getDefault().post(event);
    }
}
