package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.EmailAccountSelectResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Loads the account names found in the parsed bills: message 1 with accountSelect set, or 2 with
 * the error text.
 */
class FetchAccountsTask implements Runnable, RespErrorCallback {
    final EmailAccountSelectFragment fragment;

    FetchAccountsTask(EmailAccountSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext,
                    ApplyNavigator.getAsuId(fragment.mApplicationContext), this);
        } catch (RuntimeException e) {
            onRespError(-999999, "网络故障，请您稍后再试");
        } finally {
            synchronized (fragment.lock) {
                fragment.loading = false;
            }
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        fragment.accountSelect = ((EmailAccountSelectResp) resp).getData();
        fragment.mHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onRespError(int code, String message) {
        Message msg = fragment.mHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", code);
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }
}
