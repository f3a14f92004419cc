/*
 * Runs the question request for ReportStepTwoFragment on a worker thread, passing fragment.sid. An
 * AppException is posted as a TYPE_QUESTION event with result code 1 and a fixed network message.
 * That is the same code onUpdate uses, so the fragment shows it as a toast.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class QuestionValidateTask implements Runnable {

    final ReportStepTwoFragment fragment;

    QuestionValidateTask(ReportStepTwoFragment reportStepTwoFragment) {
        this.fragment = reportStepTwoFragment;
    }

    @Override
    public void run() {
        try {
            // sid is read when the thread runs, not when the task is built.
            NetServiceLocator.getCreditService().getQuestion(fragment.sid, new QuestionValidateCallback(this));

        } catch (AppException e) {
            e.printStackTrace();
            CreditReportEvent evt = new CreditReportEvent();
            evt.setType(CreditReportEvent.TYPE_QUESTION);
            evt.setResultCode(1);
            evt.setMessage("网络异常，请稍后重试！");
            EventBus.getDefault().post(evt);
        }
    }
}
