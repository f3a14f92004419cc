package com.melmevio.service;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.FastLoanBase;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FastLoanBaseResp;
import com.melmevio.receiver.CreditReportLoginStatusReceiver;

/**
 * The credit report task is done at flow status 3 and failed at 4; any other status polls again.
 */
class CreditReportLoginStatusCallback implements RespErrorCallback {
    final CreditReportLoginStatusService service;

    CreditReportLoginStatusCallback(CreditReportLoginStatusService service) {
        this.service = service;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        FastLoanBase data = ((FastLoanBaseResp) resp).getData();
        int flowStatus = data == null ? 0 : data.getFlowStatus();
        if (flowStatus == 3) {
            CreditReportLoginStatusReceiver.notifyStatus(service.getApplicationContext(),
                    CreditReportLoginStatusReceiver.ACTION_SUCCESS, flowStatus, "");
        } else if (flowStatus == 4) {
            CreditReportLoginStatusReceiver.notifyStatus(service.getApplicationContext(),
                    CreditReportLoginStatusReceiver.ACTION_FAILED, flowStatus, data.getFlowStatusMsg());
        } else {
            service.reschedule();
        }
    }

    @Override
    public void onRespError(int code, String message) {
        CreditReportLoginStatusReceiver.notifyStatus(service.getApplicationContext(),
                CreditReportLoginStatusReceiver.ACTION_FAILED, code, message);
    }
}
