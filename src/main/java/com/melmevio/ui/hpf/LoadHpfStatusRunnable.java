package com.melmevio.ui.hpf;

import com.melmevio.app.AppController;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.BothApplyStatusResp;
import com.melmevio.event.HPFApplyResultEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Loads the user's loan status (both applications) off the main thread and reports it as an
 * HPFApplyResultEvent of the given type: status 0 with the status cached for BothApplyStatusHelper,
 * 1 with the server's message, 2 when the request failed. Type 1 answers HPFApplyEnterActivity,
 * type 2 HPFMoneyPeriodActivity.
 */
class LoadHpfStatusRunnable implements Runnable, RespCallback {
    final Object owner;
    final int type;

    LoadHpfStatusRunnable(HPFApplyEnterActivity activity) {
        this(activity, 1);
    }

    LoadHpfStatusRunnable(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getInfoService().queryLoanStatus(this);
        } catch (AppException e) {
            post(2, "获取借款状态失败");
        } catch (RuntimeException e) {
            post(2, "获取借款状态失败");
        } finally {
            if (owner instanceof HPFApplyEnterActivity) {
                synchronized (((HPFApplyEnterActivity) owner).lock) {
                    ((HPFApplyEnterActivity) owner).loading = false;
                }
            }
        }
    }

    private void post(int status, String message) {
        HPFApplyResultEvent event = new HPFApplyResultEvent();
        event.setType(type);
        event.setStatus(status);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResp(BaseResp resp) {
        AppController.getInstance().getDataCache().put("both_apply_status", ((BothApplyStatusResp) resp).getData());
        post(0, "");
    }

    @Override
    public void onUpdate(String code, String message) {
        post(1, message);
    }

    @Override
    public void onValues(String code, String message) {
        post(2, message);
    }
}
