/*
 * Dialog listener that dismisses the dialog, posts a CodeRequestEvent of type 10 with an empty
 * sid, and then finishes the question activity. Because the post comes first, the event is sent
 * while the activity is still running.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.event.CodeRequestEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class QuestionSkipClickListener
        implements View.OnClickListener {
    final FastCreditReportQuestionActivity activity;
    final CommonDialog dialog;

    QuestionSkipClickListener(FastCreditReportQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        CodeRequestEvent req = new CodeRequestEvent();
        req.setType(10);
        req.setSid("");
        EventBus.getDefault().post(req);

        this.activity.finish();
    }
}
