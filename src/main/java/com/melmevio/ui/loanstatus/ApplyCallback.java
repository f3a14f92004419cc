/*
 * Reports the outcome of the apply-and-flow-status reset to subscribers. Each reply first clears
 * the fragment's refreshing flag under refreshLock, then posts a RequestResultEvent on the default
 * EventBus. Success posts status 0 with a fixed text, and a server-reported error posts status 1
 * with its code and message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.RequestResultEvent;

import de.greenrobot.event.EventBus;

class ApplyCallback implements RespCallback {

    final ApplyTask task;

    ApplyCallback(ApplyTask applyTask) {
        task = applyTask;
    }

    /**
     * 请求成功，发送结果事件
     */
    @Override
    public void onResp(BaseResp resp) {
        synchronized (task.fragment.refreshLock) {
            task.fragment.refreshing = false;
        }
        RequestResultEvent event = new RequestResultEvent();
        event.setStatus(0);
        event.setMessage("成功");
        EventBus.getDefault().post(event);
    }

    /**
     * Empty, so this reply neither clears refreshing nor posts any event.
     */
    @Override
    public void onValues(String responseCode, String responseKey) {

    }

    @Override
    public void onUpdate(String error, String errorMsg) {
        synchronized (task.fragment.refreshLock) {
            task.fragment.refreshing = false;
        }
        RequestResultEvent event = new RequestResultEvent();
        event.setStatus(1);
        event.setErrorCode(error);
        event.setMessage(errorMsg);
        EventBus.getDefault().post(event);
    }

}
