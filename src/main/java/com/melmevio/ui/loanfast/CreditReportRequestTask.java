/*
 * Sends the identity-question request with the fragment's sid on a worker thread, and the callback
 * posts the result. A RuntimeException becomes a QuestionResultEvent with status 2, and
 * owner.end() runs afterwards on every path.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.QuestionResultEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * 请求身份验证问题
 */
class CreditReportRequestTask implements Runnable {
    final FastCreditReportVerifyFragment owner;

    CreditReportRequestTask(FastCreditReportVerifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendLoad(owner.getActivity(), owner.sid,
                    new CreditReportRequestCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException ex = AppException.run(runtimeException);
            ex.printStackTrace();
            QuestionResultEvent event = new QuestionResultEvent();
            event.setStatus(2);
            // getActivity() returns null once the fragment is detached, so a fixed network-failure
            // text is used when there is no context to build a tip from.
            if (owner.getActivity() != null)
                event.setMessage(ex.generateTips(owner.getActivity()));
            else
                event.setMessage("网络故障，请您稍后再试");
            EventBus.getDefault().post(event);
        } finally {
            // Pairs with the begin() call that requestCreditReport makes before starting this
            // task's thread.
            owner.end();
        }
    }
}
