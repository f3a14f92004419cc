/*
 * Turns the cities query outcome into HpfStatusEvents for HpfDataLoader. Type 0 is posted after
 * the response is stored in citiesResp, and type 1 carries the server message. Both paths clear
 * citiesLoading first, and onValues does nothing.
 */
package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFGetCitiesResp;
import com.melmevio.event.HpfStatusEvent;

import de.greenrobot.event.EventBus;

class CitiesResponseCallback implements RespCallback {
	final CitiesLoadTask owner;

	CitiesResponseCallback(CitiesLoadTask task) {
		owner = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized (owner.loader.citiesLock) {
			owner.loader.citiesLoading = false;
		}
		// The cast requires the service to deliver an HPFGetCitiesResp for this query.
		owner.loader.citiesResp = ((HPFGetCitiesResp) resp);
		HpfStatusEvent event = new HpfStatusEvent();
		event
				.setType(0);
		EventBus.getDefault().post(event);		
	}

	@Override
	public void onUpdate(String code, String message) {
		synchronized (owner.loader.citiesLock) {
			owner.loader.citiesLoading = false;
		}
		HpfStatusEvent event = new HpfStatusEvent();
		event
				.setType(1);
		event.setMessage(message);
		EventBus.getDefault().post(event);		
	}

	@Override
	public void onValues(String code, String message) {
	}
}
