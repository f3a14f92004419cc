package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFGetHotCityResp;
import com.melmevio.event.CenterListEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Loads the hot cities for the top of the city list and reports a CenterListEvent (0 loaded, 1
 * server message, 2 failed).
 */
class LoadCentersRunnable implements Runnable, RespCallback {
    final HPFCitySelectActivity activity;

    LoadCentersRunnable(HPFCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().getHotCity(this);
        } catch (AppException e) {
            post(2);
        } finally {
            synchronized (activity.lock) {
                activity.loading = false;
            }
        }
    }

    private void post(int status) {
        CenterListEvent event = new CenterListEvent();
        event.setStatus(status);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResp(BaseResp resp) {
        HPFGetHotCityResp hot = (HPFGetHotCityResp) resp;
        if (hot.getData() != null && hot.getData().getHotList() != null) {
            activity.hotCities.addAll(hot.getData().getHotList());
        }
        post(0);
    }

    @Override
    public void onUpdate(String code, String message) {
        post(1);
    }

    @Override
    public void onValues(String code, String message) {
    }
}
