package com.melmevio.service;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.FastLoanBase;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.FastLoanBaseResp;
import com.melmevio.receiver.BankCardValidateStatusReceiver;

/**
 * The UnionPay check is done at flow status 6 (bank info finished) and failed at 7; any other
 * status polls again.
 */
class BankCardValidateStatusCallback implements RespErrorCallback {
    final BankCardValidateStatusService service;

    BankCardValidateStatusCallback(BankCardValidateStatusService service) {
        this.service = service;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        FastLoanBase data = ((FastLoanBaseResp) resp).getData();
        int flowStatus = data == null ? 0 : data.getFlowStatus();
        if (flowStatus == 6) {
            BankCardValidateStatusReceiver.notifyStatus(service.getApplicationContext(),
                    BankCardValidateStatusReceiver.ACTION_SUCCESS, flowStatus, "");
        } else if (flowStatus == 7) {
            BankCardValidateStatusReceiver.notifyStatus(service.getApplicationContext(),
                    BankCardValidateStatusReceiver.ACTION_FAILED, flowStatus, data.getFlowStatusMsg());
        } else {
            service.reschedule();
        }
    }

    @Override
    public void onRespError(int code, String message) {
        BankCardValidateStatusReceiver.notifyStatus(service.getApplicationContext(),
                BankCardValidateStatusReceiver.ACTION_FAILED, code, message);
    }
}
