/*
 * Receives the save reply for SaveBankCardRequestTask. Each outcome clears saveLoading under
 * saveLock, then posts to the fragment's handler: message 3 on success, or message 4 carrying
 * REQ_STATUS and REQ_MSG on error.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

class SaveBankCardResponseCallback implements RespErrorCallback {
	final SaveBankCardRequestTask task;

	SaveBankCardResponseCallback(SaveBankCardRequestTask task) {
		this.task = task;
	}

	@Override
	public void onRespSuccess(BaseResp resp) {
		synchronized (task.fragment.saveLock) {
			task.fragment.saveLoading = false;
		}
		// The success reply body is not read; only the message code tells the handler that the
		// save succeeded.
		task.fragment.mHandler.obtainMessage(3).sendToTarget();
	}

	@Override
	public void onRespError(int status, String message) {
		synchronized (task.fragment.saveLock) {
			task.fragment.saveLoading = false;
		}
		Message msg = task.fragment.mHandler.obtainMessage(4);
		Bundle bundle = new Bundle();
		bundle.putInt("REQ_STATUS", status);
		bundle.putString("REQ_MSG", message);
		msg.setData(bundle);
		msg.sendToTarget();
	}
}
