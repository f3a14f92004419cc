package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFLimitResp;
import com.melmevio.entity.hpf.HPFTaskStatusResp;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.HpfNetService;
import com.melmevio.netservice.NetServiceLocator;

/**
 * The work of HPFAnalysisActivity on a worker thread: the fund log-in, the task status asked every
 * second (at most 60 times) until the analysis is done, then the estimated limit for the amount and
 * term asked for. The outcome is left in the activity (limit or errorMessage), then animationDone is
 * set.
 */
class AnalysisTask implements Runnable, RespCallback {
    final HPFAnalysisActivity activity;
    private BaseResp resp;
    private String message;

    AnalysisTask(HPFAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HpfNetService service = NetServiceLocator.getCreditService();
        try {
            if (!call(new Step() {
                public void run() throws AppException {
                    service.fundLogin(activity.passport, activity.imageCode, activity.locationCId,
                            activity.sessionToken, activity.args, AnalysisTask.this);
                }
            })) {
                activity.needRelogin = true;
                return;
            }
            for (int i = 0; i < 60; i++) {
                if (!call(new Step() {
                    public void run() throws AppException {
                        service.queryFundTaskStatus(activity.passport, activity.locationCId, AnalysisTask.this);
                    }
                })) {
                    return;
                }
                if ("1".equals(((HPFTaskStatusResp) resp).getData().getTaskStatus())) {
                    break;
                }
                Thread.sleep(1000);
            }
            if (call(new Step() {
                public void run() throws AppException {
                    service.queryFundLimit(activity.applyMoney, activity.applyTime, AnalysisTask.this);
                }
            })) {
                activity.limit = ((HPFLimitResp) resp).getData();
            }
        } catch (InterruptedException e) {
            message = "公积金数据分析被中断";
        } finally {
            activity.errorMessage = message;
            activity.animationDone = true;
        }
    }

    private interface Step {
        void run() throws AppException;
    }

    /**
     * Runs one request; true when it answered with success (its response is in resp).
     */
    private boolean call(Step step) {
        resp = null;
        message = "网络故障，请您稍后再试";
        try {
            step.run();
        } catch (AppException e) {
            return false;
        }
        return resp != null;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
    }

    @Override
    public void onUpdate(String code, String msg) {
        message = msg;
    }

    @Override
    public void onValues(String code, String msg) {
        message = msg;
    }
}
