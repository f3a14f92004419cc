package com.melmevio.ui.hpf;

import com.melmevio.event.CreditReportEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Submits the entered code together with fragment.sid. A thrown AppException becomes a
 * TYPE_SUBMIT_CODE event with result code 1, so loading still ends.
 */
class VerifyCodeSubmitTask implements Runnable {
    final CreditReportVerifyFragment fragment;
    final String code;

    VerifyCodeSubmitTask(CreditReportVerifyFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().submitCrawlInfo(fragment.sid, code, new VerifyCodeSubmitCallback(this));
        } catch (AppException e1) {
            e1.printStackTrace();
            CreditReportEvent event = new CreditReportEvent();
            event.setType(CreditReportEvent.TYPE_SUBMIT_CODE);
            event.setResultCode(1);
            event.setMessage("网络异常，请稍后重试！");
            EventBus.getDefault().post(event);
        }
    }
}
