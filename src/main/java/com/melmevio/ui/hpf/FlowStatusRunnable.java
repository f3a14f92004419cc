package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.event.FlowStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Loads the flow status for HPFMoneyPeriodActivity: the response is kept in activity.flowStatus and
 * reported as a FlowStatusEvent of flow type 2 (0 loaded, 1 server message, 2 failed).
 */
class FlowStatusRunnable implements Runnable, RespCallback {
    final HPFMoneyPeriodActivity activity;

    FlowStatusRunnable(HPFMoneyPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().getFundFlowStatus(this);
        } catch (AppException e) {
            post(2, e.generateTips(activity));
        } finally {
            synchronized (activity.flowLock) {
                activity.isFetchingFlow = false;
            }
        }
    }

    private void post(int type, String message) {
        FlowStatusEvent event = new FlowStatusEvent();
        event.setFlowType(2);
        event.setType(type);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResp(BaseResp resp) {
        activity.flowStatus = (HPFFlowStatusResp) resp;
        post(0, "");
    }

    @Override
    public void onUpdate(String code, String message) {
        post(1, message);
    }

    @Override
    public void onValues(String code, String message) {
    }
}
