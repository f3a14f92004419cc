/*
 * Handles the reply to the final-submit request sent by HpfFinalSubmitTask. Both paths clear
 * flowLoading under flowLock and then post a SubmitEvent on the default EventBus: status 0 wraps
 * the response, and status 1 carries the code and message from onUpdate.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFFinalSubmitResp;
import com.melmevio.event.SubmitEvent;
import de.greenrobot.event.EventBus;

class HpfFinalSubmitCallback implements RespCallback {
    HpfFinalSubmitCallback(HpfFinalSubmitTask hpfFinalSubmitTask) {
        this.hpfFinalSubmitTask = hpfFinalSubmitTask;
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (this.hpfFinalSubmitTask.bankCardFragment.flowLock) {
            this.hpfFinalSubmitTask.bankCardFragment.flowLoading = false;
        }
        // The cast assumes the final-submit call always replies with an HPFFinalSubmitResp.
        EventBus.getDefault().post(new SubmitEvent(0, (HPFFinalSubmitResp) resp));
    }

    @Override
    public void onUpdate(String code, String message) {
        synchronized (this.hpfFinalSubmitTask.bankCardFragment.flowLock) {
            this.hpfFinalSubmitTask.bankCardFragment.flowLoading = false;
        }
        EventBus.getDefault().post(new SubmitEvent(1, code, message));
    }

    @Override
    public void onValues(String statuscode, String sessionid) {
    }

    final HpfFinalSubmitTask hpfFinalSubmitTask;
}
