/*
 * Handles the queryRepayPlan reply for NormalLoanStatusFragment. Both outcomes clear the
 * fragment's requesting flag under its lock before posting a LoanFailedBankInfoEvent: status 0
 * after storing the whole response in bankInfoResp, or status 1 with the server's code and
 * message.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.LoanFailedBankInfoResp;
import com.melmevio.event.LoanFailedBankInfoEvent;

import de.greenrobot.event.EventBus;

class LoadFailedBankInfoCallback implements RespCallback {
	final LoadFailedBankInfoTask task;

	LoadFailedBankInfoCallback(LoadFailedBankInfoTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized (task.fragment.lock) {
			task.fragment.requesting = false;
		}
		LoanFailedBankInfoEvent bankCardEvent = new LoanFailedBankInfoEvent();
		bankCardEvent.setStatus(0);
		// Set before the post, so a status 0 subscriber reads the new response; the cast expects
		// the reply to be a LoanFailedBankInfoResp.
		task.fragment.bankInfoResp = (LoanFailedBankInfoResp) resp;
		EventBus.getDefault().post(bankCardEvent);
	}

	@Override
	public void onUpdate(String code, String message) {
		synchronized (task.fragment.lock) {
			task.fragment.requesting = false;
		}
		LoanFailedBankInfoEvent bankCardEvent = new LoanFailedBankInfoEvent();
		bankCardEvent.setStatus(1);
		bankCardEvent.setCode(code);
		bankCardEvent.setMessage(message);
		EventBus.getDefault().post(bankCardEvent);
	}

	@Override
	public void onValues(String key, String value) {

	}
}
