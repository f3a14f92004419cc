/*
 * Receives the forecast response for ForecastRequestTask, clears the fragment's requesting flag,
 * and stores the result or the error on the fragment. It then posts a message to the fragment's
 * handler so the step animation can speed up.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.EmailLimitResp;

class ForecastCallback implements RespErrorCallback {
    final ForecastRequestTask task;
    ForecastCallback(ForecastRequestTask task){
        this.task = task;
    }

    @Override
    public void onRespSuccess(BaseResp response) {
        synchronized (task.fragment.requestLock) {
            task.fragment.requesting = false;
        }
        EmailLimitResp emailLimitResp = (EmailLimitResp) response;
        task.fragment.emailLimit = emailLimitResp.getData();
        // STATUS_SUCCESS becomes status, which ThirdStepTimer reads to call showResult.
        task.fragment.mHandler.obtainMessage(ForecastHandler.STATUS_SUCCESS).sendToTarget();
        task.fragment.status = ForecastHandler.STATUS_SUCCESS;
    }

    @Override
    public void onRespError(int code, String message) {
        synchronized (task.fragment.requestLock) {
            task.fragment.requesting = false;
        }
        task.fragment.errorCode = code;
        task.fragment.errorMessage = message;
        // 2 marks an error response; ThirdStepTimer chooses the next screen from errorCode.
        task.fragment.mHandler.obtainMessage(2).sendToTarget();
        task.fragment.status = 2;
    }
}
