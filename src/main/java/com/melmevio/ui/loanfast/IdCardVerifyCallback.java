/*
 * Completes the identity check for FastCardActivity. Both paths clear requesting under
 * requestLock. Success stores the response data in idCardVerifyData and posts code 1. Failure
 * posts code 2, which carries REQ_MSG only and no status.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.IDCardVerifyResp;

/**
 * 身份证验证
 */
class IdCardVerifyCallback implements RespErrorCallback {

    final IdCardVerifyTask task;

    IdCardVerifyCallback(IdCardVerifyTask task) {
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp resp) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        IDCardVerifyResp resp1 = (IDCardVerifyResp) resp;
        // This is set before the post because FastCardHandler reads idCardVerifyData as soon as
        // code 1 arrives.
        task.activity.idCardVerifyData = resp1.getData();
        task.activity.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onRespError(int httpStatus, String message) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        Message msg = task.activity.handler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putString("REQ_MSG", message);
        msg.setData(bundle);
        msg.sendToTarget();
    }

}
