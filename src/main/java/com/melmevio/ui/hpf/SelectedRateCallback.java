/*
 * Receives the rate query result for a chosen amount and reports it to AmountConfirmFragment
 * through a SelectedRateEvent. Both paths clear the page's loading flag first. onResp stores the
 * response in selectedRateResult before posting status 0, so the handler can refresh the fees from
 * it, while onUpdate posts status 1 with the service's message.
 */
package com.melmevio.ui.hpf;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFGetSelectedRateInfoResp;
import com.melmevio.event.SelectedRateEvent;
import com.melmevio.callback.RespCallback;

import de.greenrobot.event.EventBus;

class SelectedRateCallback implements RespCallback {

	final SelectedRateRunnable task;

	SelectedRateCallback(SelectedRateRunnable task) {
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
		SelectedRateEvent event = new SelectedRateEvent();
		event.setStatus(1);
		event.setMessage(msg);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized (task.page.lock) {
			task.page.loading = false;
		}
		task.page.selectedRateResult = (HPFGetSelectedRateInfoResp) resp;
		SelectedRateEvent event = new SelectedRateEvent();
		event.setStatus(0);
		EventBus.getDefault().post(event);
	}
}
