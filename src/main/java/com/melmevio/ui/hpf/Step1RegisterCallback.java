/*
 * Turns the registerAccountIdCard reply into a TYPE_ACCOUNT_INFO CreditReportRegisterEvent on the
 * default EventBus. Status 0 carries the register data, 1 comes from onUpdate and 2 from onValues
 * with only a message. Every handler clears the activity's loadingAccount flag after posting.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.event.CreditReportRegisterEvent;

import de.greenrobot.event.EventBus;

class Step1RegisterCallback implements RespCallback {
	final Step1RegisterRunnable runnable;

	Step1RegisterCallback(Step1RegisterRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onResp(BaseResp resp) {
		CreditReportRegisterEvent event = new CreditReportRegisterEvent();
		// The cast assumes the service answers this request with an HPFRegisterResp.
		HPFRegisterResp ret = (HPFRegisterResp) resp;
		event.setType(CreditReportRegisterEvent.TYPE_ACCOUNT_INFO);
		event.setStatus(0);
		event.setRegisterData(ret.getData());
		EventBus.getDefault().post(event);
		// Cleared in all three handlers, failures included, so the flag does not stay set once any
		// reply arrives.
		runnable.activity.loadingAccount = false;
	}

	@Override
	public void onValues(String status, String msg) {
		CreditReportRegisterEvent event = new CreditReportRegisterEvent();
		event.setType(CreditReportRegisterEvent.TYPE_ACCOUNT_INFO);
		event.setMessage(msg);
		event.setStatus(2);
		EventBus.getDefault().post(event);
		runnable.activity.loadingAccount = false;
	}

	@Override
	public void onUpdate(String status, String msg) {
		CreditReportRegisterEvent event = new CreditReportRegisterEvent();
		event.setType(CreditReportRegisterEvent.TYPE_ACCOUNT_INFO);
		event.setStatus(1);
		event.setMessage(msg);
		EventBus.getDefault().post(event);
		runnable.activity.loadingAccount = false;
	}
}
