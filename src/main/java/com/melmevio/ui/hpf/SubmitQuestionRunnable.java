/*
 * Submits the answers from a worker thread by calling the credit service with the account and
 * password captured at construction, and SubmitQuestionCallback turns the response into events. If
 * the call throws AppException, it posts a TYPE_SUBMIT event with result code 1 and a
 * network-error message, the same code that onUpdate uses.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class SubmitQuestionRunnable implements Runnable {
    final HPFCreditReportQuestionActivity activity;
    final String account;
    final String password;

    SubmitQuestionRunnable(HPFCreditReportQuestionActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().submitAnswers(account, password,
                new SubmitQuestionCallback(this));
        } catch (AppException e) {
            e.printStackTrace();
            CreditReportEvent event = new CreditReportEvent();
            event.setType(CreditReportEvent.TYPE_SUBMIT);
            event.setResultCode(1);
            event.setMessage("网络异常，请稍后重试！");
            EventBus.getDefault().post(event);
        }
    }
}
