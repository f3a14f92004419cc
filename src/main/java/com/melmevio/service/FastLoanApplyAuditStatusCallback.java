package com.melmevio.service;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.ApplyAuditStatus;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.ApplyAuditStatusResp;
import com.melmevio.receiver.FastLoanApplyStatusReceiver;

/**
 * Passes the audit's flow status on; while the application still waits (70) it polls again.
 */
class FastLoanApplyAuditStatusCallback implements RespErrorCallback {
    final FastLoanApplyAuditStatusService service;

    FastLoanApplyAuditStatusCallback(FastLoanApplyAuditStatusService service) {
        this.service = service;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        ApplyAuditStatus status = ((ApplyAuditStatusResp) resp).getData();
        if (status == null) {
            service.reschedule();
            return;
        }
        FastLoanApplyStatusReceiver.notifyStatus(service.getApplicationContext(),
                FastLoanApplyStatusReceiver.ACTION_STATUS, status.getFlowStatus(), status.getFlowStatusMsg());
        if (status.getFlowStatus() == 70) {
            service.reschedule();
        }
    }

    @Override
    public void onRespError(int code, String message) {
        FastLoanApplyStatusReceiver.notifyStatus(service.getApplicationContext(),
                FastLoanApplyStatusReceiver.ACTION_FAILED, code, message);
    }
}
