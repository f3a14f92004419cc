/*
 * Dialog listener that dismisses the dialog, finishes the question activity and posts a
 * CodeRequestEvent of type 10 with an empty sid. Unlike QuestionSkipClickListener, it finishes the
 * activity before posting rather than after.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.event.CodeRequestEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class QuestionExitEventClickListener
        implements View.OnClickListener {
    final FastCreditReportQuestionActivity activity;
    final CommonDialog dialog;

    QuestionExitEventClickListener(FastCreditReportQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        this.activity.finish();

        CodeRequestEvent req = new CodeRequestEvent();
        req.setType(10);
        req.setSid("");
        EventBus.getDefault().post(req);
    }
}
