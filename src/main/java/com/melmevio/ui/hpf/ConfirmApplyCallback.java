/*
 * Receives the result of the confirm-amount call and reports it to AmountConfirmFragment through a
 * ConfirmApplyEvent. Both paths clear the page's loading flag first. onResp stores the response in
 * confirmApplyResult before posting status 0, so the handler can read it, while onUpdate posts
 * status 1 with the service's message.
 */
package com.melmevio.ui.hpf;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFConfirmApplyAmountResp;
import com.melmevio.event.ConfirmApplyEvent;
import com.melmevio.callback.RespCallback;

import de.greenrobot.event.EventBus;

class ConfirmApplyCallback implements RespCallback {

	final ConfirmApplyRunnable task;

	ConfirmApplyCallback(ConfirmApplyRunnable task) {
		this.task = task;
	}

	@Override
	public void onValues(String key, String value) {
	}

	@Override
	public void onUpdate(String key, String msg) {
		synchronized (task.page.lock) {
			task.page.loading = false;
		}
		ConfirmApplyEvent event = new ConfirmApplyEvent();
		event.setStatus(1);
		event.setMessage(msg);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized (task.page.lock) {
			task.page.loading = false;
		}
		task.page.confirmApplyResult = (HPFConfirmApplyAmountResp) resp;
		ConfirmApplyEvent event = new ConfirmApplyEvent();
		event.setStatus(0);
		EventBus.getDefault().post(event);
	}
}
