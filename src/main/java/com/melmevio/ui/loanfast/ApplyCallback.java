/*
 * Receives the reply to the loan application that ApplyRunnable sends. On success or error it
 * first clears the fragment's in-flight flag under requestLock. It then posts to the fragment's
 * handler: message 3 on success, or message 4 with the error code under REQ_STATUS and the text
 * under REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

class ApplyCallback implements RespErrorCallback {
	final ApplyRunnable runnable;

	ApplyCallback(final ApplyRunnable runnable) {
		this.runnable = runnable;
	}
	@Override
	public void onRespSuccess(BaseResp resp) {
		synchronized (runnable.fragment.requestLock) {
			runnable.fragment.requesting = false;
		}
		runnable.fragment.mHandler.obtainMessage(3).sendToTarget();
	}
	@Override
	public void onRespError(int code, String msg) {
		synchronized (runnable.fragment.requestLock) {
			runnable.fragment.requesting = false;
		}
		final Message message = runnable.fragment.mHandler.obtainMessage(4);
		final Bundle data = new Bundle();
		data.putInt("REQ_STATUS", code);
		data.putString("REQ_MSG", msg);
		message.setData(data);
		message.sendToTarget();
	}
}
