/*
 * Delivers the server's card check to AddBankCardFragment, and both outcomes first clear
 * checkingBankAccount. onResp then stores the CheckBankAccount in checkResult and posts a
 * BankCardCheckEvent with status 0; onUpdate posts status 1 with the tip text. The fragment's
 * onEventMainThread turns these events into navigation or a toast.
 */
package com.melmevio.ui.repayment;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.autorepay.CheckBankAccountResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.BankCardCheckEvent;

import de.greenrobot.event.EventBus;

class BankCardCheckCallback implements RespCallback {
	final BankCardCheckRunnable task;

	BankCardCheckCallback(BankCardCheckRunnable task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp responseOBJ) {
		synchronized (task.fragment.bankCheckLock) {
			task.fragment.checkingBankAccount = false;
		}

		CheckBankAccountResp respon = (CheckBankAccountResp) responseOBJ;
		// This must come before the post, because the status-0 handler reads bank id, code and
		// name from this field.
		task.fragment.checkResult = respon.getData();

		BankCardCheckEvent event = new BankCardCheckEvent();
		event.setStatus(0);
		EventBus.getDefault().post(event);

	}

	@Override
	public void onValues(String nextLevel, String values) {
	}

	@Override
	public void onUpdate(String title, String tips) {
		synchronized (task.fragment.bankCheckLock) {
			task.fragment.checkingBankAccount = false;
		}

		BankCardCheckEvent event = new BankCardCheckEvent();
		event.setStatus(1);
		event.setMessage(tips);
		EventBus.getDefault().post(event);
	}
}
