package com.melmevio.service;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.PhoneTaskStatus;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.PhoneTaskStatusResp;
import com.melmevio.receiver.PhoneStatusReceiver;

/**
 * Passes the carrier task's result on; result 0 (still running) polls again.
 */
class PhoneVerifyStatusCallback implements RespErrorCallback {
    final PhoneVerifyStatusService service;

    PhoneVerifyStatusCallback(PhoneVerifyStatusService service) {
        this.service = service;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        PhoneTaskStatus status = ((PhoneTaskStatusResp) resp).getData();
        if (status == null || status.getResult() == 0) {
            service.reschedule();
            return;
        }
        PhoneStatusReceiver.notifyStatus(service.getApplicationContext(), PhoneStatusReceiver.ACTION_STATUS,
                status.getResult(), status.getFlowStatusMsg());
    }

    @Override
    public void onRespError(int code, String message) {
        PhoneStatusReceiver.notifyStatus(service.getApplicationContext(), PhoneStatusReceiver.ACTION_FAILED,
                code, message);
    }
}
