/*
 * Receives the bank list reply for BankListRequestTask. Each outcome first clears the fragment's
 * bankListLoading flag under bankListLock, then posts a message to the fragment's handler: code 1
 * on success, code 2 on error.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.GetBankInfoResp;

class BankListResponseCallback implements RespErrorCallback {
	final BankListRequestTask task;

	BankListResponseCallback(BankListRequestTask task) {
		this.task = task;
	}

	@Override
	public void onRespSuccess(BaseResp resp) {
		synchronized (task.fragment.bankListLock) {
			task.fragment.bankListLoading = false;
		}
		// The cast assumes the service hands back a GetBankInfoResp; its data is stored in
		// bankInfo before message 1 is sent.
		GetBankInfoResp bankInfoResp = (GetBankInfoResp)resp;
		task.fragment.bankInfo = bankInfoResp.getData();
		task.fragment.mHandler.obtainMessage(1).sendToTarget();
	}

	@Override
	public void onRespError(int status, String message) {
		synchronized (task.fragment.bankListLock) {
			task.fragment.bankListLoading = false;
		}
		// The error status and text travel in the message's Bundle under REQ_STATUS and REQ_MSG.
		Message msg = task.fragment.mHandler.obtainMessage(2);
		Bundle bundle = new Bundle();
		bundle.putInt("REQ_STATUS", status);
		bundle.putString("REQ_MSG", message);
		msg.setData(bundle);
		msg.sendToTarget();
	}
}
