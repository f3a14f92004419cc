/*
 * Receives the auto-repay data reply for an AutoRepayHost and clears the loading flag on
 * host.fragment under its lock. It then reports through EventBus: status 0 after storing the data
 * on the fragment, or status 1 with the server tip. Subscribers read the data from the fragment,
 * not from the event.
 */
package com.melmevio.ui.repayment;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.autorepay.AutoRepayResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.AutoRepayEvent;

import de.greenrobot.event.EventBus;

class AutoRepayCallback implements RespCallback {
	final AutoRepayHost host;

	AutoRepayCallback(AutoRepayHost host) {
		this.host = host;
	}

	@Override
	public void onResp(BaseResp responseOBJ) {
		synchronized (host.fragment.lock) {
			host.fragment.loading = false;
		}

		AutoRepayResp resp = (AutoRepayResp) responseOBJ;
		// Stored before the post, so a subscriber handling status 0 finds the data already in
		// place.
		host.fragment.data = resp.getData();
		AutoRepayEvent event = new AutoRepayEvent();
		event.setStatus(0);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String key, String values) {
	}

	@Override
	public void onUpdate(String key, String tips) {
		synchronized (host.fragment.lock) {
			host.fragment.loading = false;
		}

		AutoRepayEvent event = new AutoRepayEvent();
		event.setStatus(1);
		event.setMessage(tips);
		EventBus.getDefault().post(event);
	}
}
