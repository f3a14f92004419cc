/*
 * Receives the first-trial query result and reports it to AmountConfirmFragment through a
 * FirstTrialEvent. Both paths clear the page's loading flag first. onResp stores the response in
 * firstTrialResult before posting status 0, so the handler can read it, while onUpdate posts
 * status 1 with the service's message.
 */
package com.melmevio.ui.hpf;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFQueryFirstTrialResultResp;
import com.melmevio.event.FirstTrialEvent;
import com.melmevio.callback.RespCallback;

import de.greenrobot.event.EventBus;

class FirstTrialCallback implements RespCallback {

	final FirstTrialRunnable task;

	FirstTrialCallback(FirstTrialRunnable task) {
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
		FirstTrialEvent event = new FirstTrialEvent();
		event.setStatus(1);
		event.setMessage(msg);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized (task.page.lock) {
			task.page.loading = false;
		}
		task.page.firstTrialResult = (HPFQueryFirstTrialResultResp) resp;
		FirstTrialEvent event = new FirstTrialEvent();
		event.setStatus(0);
		EventBus.getDefault().post(event);
	}
}
