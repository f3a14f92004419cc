package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Reloads the user info (which stores the flow status), then posts message 1 to LoanFastFragment2;
 * a failure posts 9 with its text.
 */
class UserInfoRefreshTask implements Runnable, RespErrorCallback {
    final LoanFastFragment2 fragment;

    UserInfoRefreshTask(LoanFastFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext, this);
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
        fragment.mHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onRespError(int code, String msg) {
        android.os.Message m = fragment.mHandler.obtainMessage(9);
        android.os.Bundle b = new android.os.Bundle();
        b.putString("REQ_MSG", msg);
        m.setData(b);
        m.sendToTarget();
    }
}
