/*
 * Receives the reply for SubmitEmailRequestTask. Each outcome clears saveLoading under saveLock
 * and posts to the fragment's handler: message 5 on success, message 6 on error.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.SubmitEmailResp;

class SubmitEmailResponseCallback implements RespErrorCallback {
	final SubmitEmailRequestTask task;

	SubmitEmailResponseCallback(SubmitEmailRequestTask task) {
		this.task = task;
	}

	@Override
	public void onRespSuccess(BaseResp resp) {
		synchronized (task.fragment.saveLock) {
			task.fragment.saveLoading = false;
		}
		SubmitEmailResp email = (SubmitEmailResp) resp;
		// The reply data is kept in submitEmailInfo, where showMessageDialog reads getRestAuthNum
		// to choose between the call dialog and the plain OK dialog.
		task.fragment.submitEmailInfo = email.getData();
		Message msg = task.fragment.mHandler.obtainMessage(5);
		Bundle bundle = new Bundle();
		// On success, REQ_STATUS carries the fragment's status field rather than a value from the
		// reply, while REQ_MSG carries the reply's message.
		bundle.putInt("REQ_STATUS", task.fragment.status);
		bundle.putString("REQ_MSG", resp.getMessage());
		msg.setData(bundle);
		msg.sendToTarget();
	}

	@Override
	public void onRespError(int status, String message) {
		synchronized (task.fragment.saveLock) {
			task.fragment.saveLoading = false;
		}
		Message msg = task.fragment.mHandler.obtainMessage(6);
		Bundle bundle = new Bundle();
		bundle.putInt("REQ_STATUS", status);
		bundle.putString("REQ_MSG", message);
		msg.setData(bundle);
		msg.sendToTarget();
	}
}
