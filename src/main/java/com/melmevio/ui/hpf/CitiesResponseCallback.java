package com.melmevio.ui.hpf;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.HPFGetCitiesResp;
import com.melmevio.event.HpfStatusEvent;

import de.greenrobot.event.EventBus;

/**
 * Posts HpfStatusEvent type 0 for a response and type 1 with the server message for an update.
 * onValues is ignored.
 */
class CitiesResponseCallback implements RespCallback {
	final CitiesLoadTask owner;

	CitiesResponseCallback(CitiesLoadTask paramCitiesLoadTask) {
		owner = paramCitiesLoadTask;
	}

	@Override
	public void onResp(BaseResp paramBaseResp) {
		synchronized (owner.loader.citiesLock) {
			owner.loader.citiesLoading = false;
		}
		// The cast requires an HPFGetCitiesResp. It is stored before the event is posted so
		// subscribers can read it.
		owner.loader.citiesResp = ((HPFGetCitiesResp) paramBaseResp);
		HpfStatusEvent localHpfStatusEvent = new HpfStatusEvent();
		localHpfStatusEvent
				.setType(0);
		EventBus.getDefault().post(localHpfStatusEvent);		
	}

	@Override
	public void onUpdate(String paramString1, String paramString2) {
		synchronized (owner.loader.citiesLock) {
			owner.loader.citiesLoading = false;
		}
		HpfStatusEvent localHpfStatusEvent = new HpfStatusEvent();
		localHpfStatusEvent
				.setType(1);
		localHpfStatusEvent.setMessage(paramString2);
		EventBus.getDefault().post(localHpfStatusEvent);		
	}

	@Override
	public void onValues(String paramString1, String paramString2) {
	}
}
