package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.SubBankInfoResp;
import com.melmevio.netservice.NetServiceLocator;

/**
 * Loads the sub-branches of the chosen bank in the chosen city: message 1, or 2 with the error.
 */
class SubBankTask implements Runnable, RespErrorCallback {
    final SubBankSelectAvtivity activity;

    SubBankTask(SubBankSelectAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendEdit(activity.bankCode, activity.cityCode, this);
        } catch (RuntimeException e) {
            onRespError(-999999, "网络故障，请您稍后再试");
        } finally {
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        activity.subBankInfo = ((SubBankInfoResp) resp).getData();
        activity.resultHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onRespError(int code, String message) {
        Message msg = activity.resultHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("REQ_MSG", message);
        msg.setData(data);
        msg.sendToTarget();
    }
}
