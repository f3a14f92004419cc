/*
 * Queries the crawl status on a worker thread, sending the given code together with the fragment's
 * current sid. The fragment passes its reportKey as that code.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CreditReportStatusTask implements Runnable {
    final CreditReportVerifyFragment fragment;
    final String code;

    CreditReportStatusTask(CreditReportVerifyFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().queryCrawlStatus(code, fragment.sid, new CreditReportStatusCallback(this));
        } catch (AppException e1) {
            e1.printStackTrace();
            CreditReportEvent event = new CreditReportEvent();
            event.setType(CreditReportEvent.TYPE_REPORT_STATUS);
            event.setResultCode(1);
            event.setMessage("网络异常，请稍后重试！");
            EventBus.getDefault().post(event);
        }
    }
}
