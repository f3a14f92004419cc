/*
 * Turns the checkIdentity reply into a TYPE_STEP1_SUBMIT CreditReportRegisterEvent on the default
 * EventBus. Status 0 carries the register data, 1 comes from onUpdate and 2 from onValues with the
 * message. Unlike the captcha and account callbacks, it clears no loading flag.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFRegisterResp;
import com.melmevio.event.CreditReportRegisterEvent;

import de.greenrobot.event.EventBus;

class Step1SubmitCallback implements RespCallback {
	final Step1SubmitRunnable runnable;

	Step1SubmitCallback(Step1SubmitRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onResp(BaseResp resp) {
		CreditReportRegisterEvent event = new CreditReportRegisterEvent();
		// The cast assumes the service answers this request with an HPFRegisterResp.
		HPFRegisterResp ret = (HPFRegisterResp) resp;
		event.setType(CreditReportRegisterEvent.TYPE_STEP1_SUBMIT);
		event.setStatus(0);
		event.setRegisterData(ret.getData());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String status, String msg) {
		CreditReportRegisterEvent event = new CreditReportRegisterEvent();
		event.setType(CreditReportRegisterEvent.TYPE_STEP1_SUBMIT);
		event.setStatus(2);
		event.setMessage(msg);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String status, String msg) {
		CreditReportRegisterEvent event = new CreditReportRegisterEvent();
		event.setType(CreditReportRegisterEvent.TYPE_STEP1_SUBMIT);
		event.setStatus(1);
		event.setMessage(msg);
		EventBus.getDefault().post(event);
	}
}
