/*
 * Handles the getBankList reply for ModifyBankCardActivity. Both outcomes first clear the
 * activity's requesting flag under its lock, then post a BankCardEvent: status 0 after storing the
 * bank list in bankListData, or status 1 with the server's code and message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.cash.CashGetBankResp;
import com.melmevio.event.BankCardEvent;

import de.greenrobot.event.EventBus;

class BankCardCallback implements RespCallback {
	final LoadBankCardTask task;

	BankCardCallback(LoadBankCardTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized (task.activity.lock) {
			task.activity.requesting = false;
		}
		CashGetBankResp bankResp = (CashGetBankResp) resp;
		// Stored before the post, so a status 0 subscriber can read the new list.
		task.activity.bankListData = bankResp.getData();
		BankCardEvent event = new BankCardEvent();
		event.setStatus(0);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		synchronized (task.activity.lock) {
			task.activity.requesting = false;
		}
		BankCardEvent event = new BankCardEvent();
		event.setStatus(1);
		event.setCode(code);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String key, String value) {

	}
}
