/*
 * Runnable, started on a new thread, that sends the entered code and the fragment's sessionId to
 * the upload service, with a CreditReportSubmitCallback receiving the reply. A RuntimeException
 * becomes a SubmitIdCodeEvent with status 2, using a fixed network-failure text when the fragment
 * has no activity. end() runs in finally to close the wait state that requestSubmit began.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.event.SubmitIdCodeEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CreditReportSubmitTask implements Runnable {
    final FastCreditVerifyFragment fragment;
    final String code;

    CreditReportSubmitTask(FastCreditVerifyFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendGet(fragment
                    .getActivity(), fragment.sessionId, code, new CreditReportSubmitCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            SubmitIdCodeEvent sice = new SubmitIdCodeEvent();
            sice.setStatus(2);
            if (fragment.getActivity() != null) {
                sice.setMessage(e.generateTips(fragment.getActivity()));
            } else {
                sice.setMessage("网络故障，请您稍后再试");
            }
            EventBus.getDefault().post(sice);
        } finally {
            fragment.end();
        }
    }
}
