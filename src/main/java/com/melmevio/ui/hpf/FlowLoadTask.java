/*
 * Background job that requests the fund flow status; FlowResponseCallback posts the outcome. Every
 * FlowStatusEvent posted from this path carries flow type 1. A thrown AppException ends the
 * loader's progress and posts type 2.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.FlowStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class FlowLoadTask implements Runnable {
    final HpfDataLoader loader;

    FlowLoadTask(HpfDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
        	NetServiceLocator.getCreditService().getFundFlowStatus(new FlowResponseCallback(this));
            return;
        } catch (AppException e) {
            loader.end();
            FlowStatusEvent event = new FlowStatusEvent();
            event.setFlowType(1);
            event.setType(2);
            EventBus.getDefault().post(event);
        } finally {
            synchronized (loader.flowLock) {
                loader.flowLoading = false;
            }
        }
    }
}
