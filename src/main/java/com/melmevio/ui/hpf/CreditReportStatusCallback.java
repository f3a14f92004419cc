/*
 * Wraps a crawl-status reply into a TYPE_REPORT_STATUS CreditReportEvent on the default EventBus
 * for the verify fragment to act on.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportStatusResp;
import com.melmevio.event.CreditReportEvent;

import de.greenrobot.event.EventBus;

class CreditReportStatusCallback implements RespCallback {
    final CreditReportStatusTask parent;

    CreditReportStatusCallback(CreditReportStatusTask parent) {
        this.parent = parent;
    }

    /**
     * Success carries the status data with result code 0. The fragment reads its crawl status and
     * state to finish, show a dialog or poll again.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        CreditReportEvent event = new CreditReportEvent();
        CreditReportStatusResp resp = (CreditReportStatusResp) baseResp;
        event.setType(CreditReportEvent.TYPE_REPORT_STATUS);
        event.setResultCode(0);
        event.setStatusData(resp.getData());
        EventBus.getDefault().post(event);
    }

    /**
     * Result code 2 here and 1 in onUpdate both make the fragment toast the message.
     */
    @Override
    public void onValues(String code, String message) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_REPORT_STATUS);
        event.setMessage(message);
        event.setResultCode(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String code, String message) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_REPORT_STATUS);
        event.setMessage(message);
        event.setResultCode(1);
        EventBus.getDefault().post(event);
    }
}
