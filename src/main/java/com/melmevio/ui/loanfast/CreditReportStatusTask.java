/*
 * Runnable, started on a new thread, that requests the credit report status for a login name and
 * the fragment's sessionId, with a CreditReportStatusCallback receiving the reply. A
 * RuntimeException becomes a StatusResultEvent with status 2, using a fixed network-failure text
 * when there is no activity. end() always runs afterwards and pairs with the begin() in
 * requestStatus.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.StatusResultEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CreditReportStatusTask implements Runnable {
    final FastCreditVerifyFragment fragment;
    final String loginName;

    CreditReportStatusTask(FastCreditVerifyFragment fragment, String loginName) {
        this.fragment = fragment;
        this.loginName = loginName;
    }

    @Override
    public void run() {
        try {
            // sessionId is read when the thread runs, so it includes any sid taken from the latest
            // submit reply.
            NetServiceLocator.getUploadService().sendHead(fragment
                    .getActivity(), loginName, fragment.sessionId,
                                                 new CreditReportStatusCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            StatusResultEvent sre = new StatusResultEvent();
            sre.setStatus(2);
            if (fragment.getActivity() != null) {
                sre.setMessage(e.generateTips(fragment.getActivity()));
            } else {
                sre.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(sre);
        } finally {
            fragment.end();
        }
    }
}
