package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFCentersResp;
import com.melmevio.event.CenterListEvent2;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Loads the supported fund centres for ApplyInputFragment: kept in fragment.hpfCenters and reported
 * as a CenterListEvent2 (0 loaded, 1 server message, 2 failed).
 */
class LoadCentersTask implements Runnable, RespCallback {
    final ApplyInputFragment fragment;

    LoadCentersTask(ApplyInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getCreditService().isExistSupportCity(this);
        } catch (AppException e) {
            post(2, "网络故障，请您稍后再试");
        } finally {
            synchronized (fragment.loadingLock) {
                fragment.loading = false;
            }
        }
    }

    private void post(int resultCode, String message) {
        CenterListEvent2 event = new CenterListEvent2();
        event.setResultCode(resultCode);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResp(BaseResp resp) {
        fragment.hpfCenters = ((HPFCentersResp) resp).getData();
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
