/*
 * Fetches the question data for the fragment's sid on the worker thread it is run on. Replies come
 * back through CreditReportFetchCallback as TYPE_GET_REPORT events.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CreditReportFetchTask implements Runnable {
    final CreditReportVerifyFragment fragment;

    CreditReportFetchTask(CreditReportVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().getQuestion(fragment.sid, new CreditReportFetchCallback(this));
        } catch (AppException e1) {
            e1.printStackTrace();
            CreditReportEvent event = new CreditReportEvent();
            event.setType(CreditReportEvent.TYPE_GET_REPORT);
            event.setResultCode(1);
            event.setMessage("网络异常，请稍后重试！");
            EventBus.getDefault().post(event);
        }
    }
}
