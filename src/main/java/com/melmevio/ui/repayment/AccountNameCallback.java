/*
 * Receives the account-name reply for AccountNameRequestRunnable and clears the fragment's loading
 * flag under accountNameLock. It then reports to the fragment's handler with message 17 on
 * success, after storing the name in the fragment, or message 18 on failure, with the tip text in
 * msg.obj.
 */
package com.melmevio.ui.repayment;

import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.cash.CashAccountNameResp;

class AccountNameCallback implements RespCallback {
	final AccountNameRequestRunnable task;

	AccountNameCallback(AccountNameRequestRunnable task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp responseOBJ) {
		synchronized (task.fragment.accountNameLock) {
			task.fragment.accountNameLoading = false;
		}

		CashAccountNameResp respon = (CashAccountNameResp) responseOBJ;
		// The name is stored before message 17 is posted because the handler's showAccountName
		// reads this field.
		task.fragment.accountName = respon.getData();

		task.fragment.mHandler.obtainMessage(17)
				.sendToTarget();
	}

	@Override
	public void onValues(String nextLevel, String values) {
	}

	@Override
	public void onUpdate(String title, String tips) {
		synchronized (task.fragment.accountNameLock) {
			// The flag is cleared before the message is sent, so a tap handled by the message can
			// start a new request.
			task.fragment.accountNameLoading = false;
		}

		Message msg = task.fragment.mHandler
				.obtainMessage(18);
		msg.obj = tips;
		msg.sendToTarget();
	}
}
