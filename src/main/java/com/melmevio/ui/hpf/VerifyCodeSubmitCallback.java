package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.event.CreditReportEvent;

import de.greenrobot.event.EventBus;

/**
 * Wraps the submit reply in TYPE_SUBMIT_CODE events. Code 0 carries register data, whose status
 * and sid the fragment reads; 2 from onValues and 1 from onUpdate carry only a message.
 */
class VerifyCodeSubmitCallback implements RespCallback {
    final VerifyCodeSubmitTask parent;

    VerifyCodeSubmitCallback(VerifyCodeSubmitTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        CreditReportEvent event = new CreditReportEvent();
        HPFRegisterResp resp = (HPFRegisterResp) baseResp;
        event.setType(CreditReportEvent.TYPE_SUBMIT_CODE);
        event.setResultCode(0);
        event.setRegisterData(resp.getData());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String code, String message) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_SUBMIT_CODE);
        event.setMessage(message);
        event.setResultCode(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String code, String message) {
        CreditReportEvent event = new CreditReportEvent();
        event.setType(CreditReportEvent.TYPE_SUBMIT_CODE);
        event.setMessage(message);
        event.setResultCode(1);
        EventBus.getDefault().post(event);
    }
}
