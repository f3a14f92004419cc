package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCommitPreAuditResp;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

/**
 * A request of ApplyStepTwoFragment on a worker thread (the flow status, or the first trial); the
 * answer is handed to the fragment on its handler.
 */
class StepTwoTask implements Runnable, RespCallback {
    static final int FLOW_STATUS = 0;
    static final int FIRST_TRIAL = 1;

    final ApplyStepTwoFragment fragment;
    final int what;

    StepTwoTask(ApplyStepTwoFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            if (what == FLOW_STATUS) {
                NetServiceLocator.getCreditService().getFundFlowStatus(this);
            } else {
                NetServiceLocator.getCreditService().submitFirstTrial(this);
            }
        } catch (AppException e) {
            onUpdate("", "网络故障，请您稍后再试");
        }
    }

    @Override
    public void onResp(final BaseResp resp) {
        fragment.mHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.end();
                if (what == FLOW_STATUS) {
                    fragment.flowStatus = ((HPFFlowStatusResp) resp).getData().getFlowStatus();
                    fragment.showState();
                } else {
                    fragment.showFirstTrial(((HPFCommitPreAuditResp) resp).getData());
                }
            }
        });
    }

    @Override
    public void onUpdate(String code, final String message) {
        fragment.mHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.showError(message);
            }
        });
    }

    @Override
    public void onValues(String code, String message) {
    }
}
