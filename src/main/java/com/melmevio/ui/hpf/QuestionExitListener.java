package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.event.CreditReportEvent;
import com.melmevio.ui.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

class QuestionExitListener implements View.OnClickListener {
    final HPFCreditReportQuestionActivity activity;
    final CommonDialog dialog;

    QuestionExitListener(HPFCreditReportQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Finishes the activity, then posts a TYPE_REQUEST_QUESTION event with the sid from the
        // activity's data, so the report page requests new questions. That data must be non-null
        // here.
        dialog.dismiss();
        activity.finish();
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_REQUEST_QUESTION);
        event.setSid(activity.data.getSid());
        EventBus.getDefault().post(event);
    }
}
