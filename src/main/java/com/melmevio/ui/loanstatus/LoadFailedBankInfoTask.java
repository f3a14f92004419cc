/*
 * Runs queryRepayPlan for one applyId, and LoadFailedBankInfoCallback reports the reply. An
 * AppException posts a status 2 LoanFailedBankInfoEvent, with tips from the Activity, or fixed
 * text when the fragment is detached.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.LoanFailedBankInfoEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class LoadFailedBankInfoTask implements Runnable {
	final NormalLoanStatusFragment fragment;
	final String applyId;

	LoadFailedBankInfoTask(NormalLoanStatusFragment fragment, String applyId) {
		this.fragment = fragment;
		this.applyId = applyId;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getInfoService().queryRepayPlan(applyId, new LoadFailedBankInfoCallback(this));
		} catch (AppException e) {
			LoanFailedBankInfoEvent bankCardEvent = new LoanFailedBankInfoEvent();
			bankCardEvent.setStatus(2);
			// getActivity() returns null while the fragment is detached from its Activity, so the
			// fixed text is used then.
			if (fragment.getActivity() != null) {
				bankCardEvent.setMessage(e.generateTips(fragment.getActivity()));
			} else {
				bankCardEvent.setMessage("网络故障，请您稍后再试");
			}
			EventBus.getDefault().post(bankCardEvent);
		} finally {
			fragment.end();
			synchronized (fragment.lock) {
				fragment.requesting = false;
			}
		}
	}
}
