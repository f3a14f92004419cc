/*
 * Runs on a background thread started by startForecast and passes the fragment's asuId and
 * accountName to the upload service, with a ForecastCallback for the response. A RuntimeException
 * thrown by sendRequest is wrapped into an AppException, stored with status ERROR_APP, and posted
 * to the handler with the exception under KEY_APP_EXCEPTION.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class ForecastRequestTask implements Runnable {
    final FastLoanForecastFragment fragment;
    ForecastRequestTask(FastLoanForecastFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            NetServiceLocator.getUploadService().sendRequest(fragment.mApplicationContext, fragment.asuId, fragment.accountName, new ForecastCallback(this));
        } catch (RuntimeException runtimeException) {
            AppException e = AppException.run(runtimeException);
            e.printStackTrace();
            fragment.exception = e;
            fragment.status = ForecastHandler.ERROR_APP;
            Message message = fragment.mHandler.obtainMessage(ForecastHandler.ERROR_APP);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_APP_EXCEPTION", fragment.exception);
            message.setData(bundle);
            message.sendToTarget();
        } finally {
            // Clears requesting whatever the outcome, so startForecast can run again.
            synchronized (fragment.requestLock) {
                fragment.requesting = false;
            }
        }
    }
}
