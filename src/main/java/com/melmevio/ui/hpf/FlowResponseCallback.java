/*
 * Converts the flow status outcome into FlowStatusEvents with flow type 1. Type 0 is posted after
 * the response is stored in flowResp, and type 1 carries the server message. Each path clears
 * flowLoading under flowLock before posting, and onValues does nothing.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFFlowStatusResp;
import com.melmevio.event.FlowStatusEvent;

import de.greenrobot.event.EventBus;

class FlowResponseCallback implements RespCallback {
    final FlowLoadTask owner;

    FlowResponseCallback(FlowLoadTask task) {
        owner = task;
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (owner.loader.flowLock) {
            owner.loader.flowLoading = false;
        }
        // The cast requires the service to deliver an HPFFlowStatusResp for this request.
        owner.loader.flowResp = ((HPFFlowStatusResp) resp);
        FlowStatusEvent event = new FlowStatusEvent();
        event.setFlowType(1);
        event.setType(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdate(String code, String message) {
        synchronized (owner.loader.flowLock) {
            owner.loader.flowLoading = false;
        }
        FlowStatusEvent event = new FlowStatusEvent();
        event.setFlowType(1);
        event.setType(1);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValues(String code, String message) {
    }
}
