package com.melmevio.service;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.EmailLoginStatus;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.EmailLoginStatusResp;
import com.melmevio.receiver.EmailLoginStatusReceiver;

/**
 * Passes each e-mail login status on to the listening page and polls again while the login or the
 * bill reading (0, 1) is still running.
 */
class EmailLoginStatusCallback implements RespErrorCallback {
    final EmailLoginStatusService service;

    EmailLoginStatusCallback(EmailLoginStatusService service) {
        this.service = service;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        EmailLoginStatus status = ((EmailLoginStatusResp) resp).getData();
        int code = status == null ? 0 : status.getStatus();
        String msg = status == null ? "" : (code == 2 ? status.getImageCode() : status.getMsg());
        if (code != 0) {
            EmailLoginStatusReceiver.notifyStatus(service.getApplicationContext(),
                    EmailLoginStatusReceiver.ACTION_STATUS, code, msg, service.listenerKey);
        }
        if (code == 0 || code == 1) {
            service.reschedule();
        }
    }

    @Override
    public void onRespError(int code, String message) {
        EmailLoginStatusReceiver.notifyStatus(service.getApplicationContext(),
                EmailLoginStatusReceiver.ACTION_FAILED, code, message, service.listenerKey);
    }
}
