package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.event.FlowStatusEvent;

import de.greenrobot.event.EventBus;

/**
 * Stores the flow status response and posts FlowStatusEvent type 0, or type 1 with the message
 * from onUpdate. The flow type is always 1.
 */
class FlowResponseCallback implements RespCallback {
    final FlowLoadTask owner;

    FlowResponseCallback(FlowLoadTask paramFlowLoadTask) {
        owner = paramFlowLoadTask;
    }

    @Override
    public void onResp(BaseResp paramBaseResp) {
        // The flag is cleared before posting, so any handler of the event already sees loading as
        // finished.
        synchronized (owner.loader.flowLock) {
            owner.loader.flowLoading = false;
        }
        owner.loader.flowResp = ((HPFFlowStatusResp) paramBaseResp);
        FlowStatusEvent localFlowStatusEvent = new FlowStatusEvent();
        localFlowStatusEvent.setFlowType(1);
        localFlowStatusEvent.setType(0);
        EventBus.getDefault().post(localFlowStatusEvent);
    }

    @Override
    public void onUpdate(String paramString1, String paramString2) {
        synchronized (owner.loader.flowLock) {
            owner.loader.flowLoading = false;
        }
        FlowStatusEvent localCitiesStatusEvent = new FlowStatusEvent();
        localCitiesStatusEvent.setFlowType(1);
        localCitiesStatusEvent.setType(1);
        localCitiesStatusEvent.setMessage(paramString2);
        EventBus.getDefault().post(localCitiesStatusEvent);
    }

    @Override
    public void onValues(String paramString1, String paramString2) {
    }
}
