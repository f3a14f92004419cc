/*
 * Turns saveCreditReportUser results into TYPE_REGISTER CreditReportRegisterEvents. onResp posts
 * status 0 with the register data, onUpdate posts status 1 and onValues posts status 2, each with
 * its message. Events are posted from whatever thread calls the callback. The task field is held
 * but not read.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.event.CreditReportRegisterEvent;

import de.greenrobot.event.EventBus;

class RegisterCallback implements RespCallback {

    final RegisterTask task;

    RegisterCallback(RegisterTask theTask) {
        this.task = theTask;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        CreditReportRegisterEvent evt = new CreditReportRegisterEvent();
        // Assumes the response is an HPFRegisterResp. Any other type throws ClassCastException and
        // no event is posted.
        HPFRegisterResp resp = (HPFRegisterResp) baseResp;
        evt.setType(CreditReportRegisterEvent.TYPE_REGISTER);
        evt.setStatus(0);
        evt.setRegisterData(resp.getData());
        EventBus.getDefault().post(evt);
    }

    @Override
    public void onValues(String s, String msg) {
        CreditReportRegisterEvent evt = new CreditReportRegisterEvent();
        evt.setType(CreditReportRegisterEvent.TYPE_REGISTER);
        evt.setStatus(2);
        evt.setMessage(msg);
        EventBus.getDefault().post(evt);
    }

    @Override
    public void onUpdate(String s, String msg) {
        CreditReportRegisterEvent evt = new CreditReportRegisterEvent();
        evt.setType(CreditReportRegisterEvent.TYPE_REGISTER);
        evt.setMessage(msg);
        evt.setStatus(1);
        EventBus.getDefault().post(evt);
    }
}
