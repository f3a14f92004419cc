/*
 * Receives the sub-bank reply for BankListFetchTask and hands it to the task's activity through
 * its handler. onResp stores the list and sends message 1. onUpdate sends message 2 with
 * REQ_STATUS and REQ_MSG. Both first clear the activity's loading flag under its lock; onValues
 * does nothing.
 */
package com.melmevio.ui.hpf;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.cash.CashGetSubBankResp;

class SubBankResponseCallback implements RespCallback {
	final BankListFetchTask task;

	SubBankResponseCallback(BankListFetchTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized (task.activity.lock) {
			task.activity.loading = false;
		}
		CashGetSubBankResp ret = (CashGetSubBankResp) resp;
		// The list is stored before message 1 is sent, so the handler finds it when the message
		// runs.
		task.activity.subBankList = ret.getData();

		task.activity.handler.obtainMessage(1).sendToTarget();
	}

	@Override
	public void onValues(String status, String msg) {

	}

	@Override
	public void onUpdate(String status, String msg) {
		synchronized (task.activity.lock) {
			task.activity.loading = false;
		}
		Message message = task.activity.handler.obtainMessage(2);
		Bundle data = new Bundle();
		// Integer.valueOf throws NumberFormatException when status is not a decimal integer, and
		// then no message is sent.
		data.putInt("REQ_STATUS", Integer.valueOf(status));
		data.putString("REQ_MSG", msg);
		message.setData(data);
		message.sendToTarget();
	}
}
