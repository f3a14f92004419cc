package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.PhoneDoLoginResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Logs in to the carrier's service site with the phone number and its service password: message
 * 1 with phoneLogin set, or 2 with the error.
 */
class LoginRunnable implements Runnable, RespErrorCallback {
    final FastPhoneActivity activity;

    LoginRunnable(FastPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendBatch(activity.getApplicationContext(), activity.accountNumber,
                    activity.password, ApplyNavigator.getAccountName(activity.getApplicationContext()), this);
        } catch (RuntimeException e) {
            onRespError(-999999, "网络故障，请您稍后再试");
        } finally {
            synchronized (activity.requestLock) {
                activity.requestInProgress = false;
            }
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        activity.phoneLogin = ((PhoneDoLoginResp) resp).getData();
        activity.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onRespError(int code, String message) {
        Message msg = activity.handler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }
}
