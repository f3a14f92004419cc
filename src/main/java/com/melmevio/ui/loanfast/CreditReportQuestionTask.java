/*
 * Runnable, started on a new thread, that asks the upload service for credit report questions for
 * the fragment's sessionId, with a CreditReportQuestionCallback receiving the reply. A
 * RuntimeException from the call becomes a QuestionResultEvent with status 2 and a user message.
 * end() runs in finally and pairs with the begin() in requestQuestion.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.QuestionResultEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CreditReportQuestionTask implements Runnable {
    final FastCreditVerifyFragment fragment;

    CreditReportQuestionTask(FastCreditVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendLoad(fragment
                    .getActivity(), fragment.sessionId, new CreditReportQuestionCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            QuestionResultEvent qre = new QuestionResultEvent();
            qre.setStatus(2);
            // getActivity() is null once the fragment is detached, so a fixed network-failure text
            // is used then.
            if (fragment.getActivity() != null) {
                qre.setMessage(e.generateTips(fragment.getActivity()));
            } else {
                qre.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(qre);
        } finally {
            fragment.end();
        }
    }
}
