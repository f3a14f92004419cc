package com.melmevio.ui.loanfast;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.LoanStatusEvent;
import com.melmevio.callback.RespCallback;

import de.greenrobot.event.EventBus;

/**
 * Turns the loan-status query answer into a LoanStatusEvent on the default EventBus: status 0 for
 * a response and status 1, with the server's error message, for an error. Subscribers tell the
 * outcomes apart by that status alone.
 */
class ApplyStatusFetchCallback implements RespCallback {

    final ApplyStatusFetchTask outer;

    ApplyStatusFetchCallback(ApplyStatusFetchTask outer) {
        this.outer = outer;
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the status is set here; no message is attached on success.
        LoanStatusEvent loanStatusEvent = new LoanStatusEvent();
        loanStatusEvent.setStatus(0);
        EventBus.getDefault().post(loanStatusEvent);
    }

    @Override
    public void onValues(String errorCode, String errorMsg) {
        LoanStatusEvent loanStatusEvent = new LoanStatusEvent();
        loanStatusEvent.setStatus(1);
        loanStatusEvent.setMessage(errorMsg);
        EventBus.getDefault().post(loanStatusEvent);
    }

    /**
     * Key/value updates are ignored, so they produce no event.
     */
    @Override
    public void onUpdate(String key, String value) {
    }
}
