package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.EmailDataResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Loads the contract e-mail already on file (message 1), or the error (2).
 */
class EmailInfoRunnable implements Runnable, RespErrorCallback {
    final EmailFragment fragment;

    EmailInfoRunnable(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendCheck(ApplyNavigator.getAccountName(fragment.mApplicationContext), this);
        } catch (RuntimeException e) {
            onRespError(-999999, "网络故障，请您稍后再试");
        } finally {
            synchronized (fragment.requestLock) {
                fragment.requesting = false;
            }
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        fragment.emailData = ((EmailDataResp) resp).getData();
        fragment.mHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onRespError(int code, String message) {
        Message msg = fragment.mHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }
}
