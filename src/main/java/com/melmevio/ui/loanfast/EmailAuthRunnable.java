package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.SubmitEmailResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Submits the confirmed contract e-mail (message 3 with emailSubmit set), or the error (5).
 */
class EmailAuthRunnable implements Runnable, RespErrorCallback {
    final EmailFragment fragment;

    EmailAuthRunnable(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendEdit(fragment.mApplicationContext,
                    ApplyNavigator.getAccountName(fragment.mApplicationContext), fragment.emailText, this);
        } catch (RuntimeException e) {
            onRespError(-999999, "网络故障，请您稍后再试");
        } finally {
            synchronized (fragment.confirmLock) {
                fragment.confirmed = false;
            }
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        fragment.emailSubmit = ((SubmitEmailResp) resp).getData();
        Message msg = fragment.mHandler.obtainMessage(3);
        Bundle data = new Bundle();
        data.putString("REQ_MSG", resp.getMessage());
        msg.setData(data);
        msg.sendToTarget();
    }

    @Override
    public void onRespError(int code, String message) {
        Message msg = fragment.mHandler.obtainMessage(5);
        Bundle data = new Bundle();
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }
}
