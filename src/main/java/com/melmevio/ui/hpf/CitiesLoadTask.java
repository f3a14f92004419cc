package com.melmevio.ui.hpf;

import com.melmevio.event.HpfStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

/**
 * Runs on a worker thread and requests the HPF city list. An AppException is reported as an
 * HpfStatusEvent of type 2.
 */
class CitiesLoadTask implements Runnable {
	final HpfDataLoader loader;

	CitiesLoadTask(HpfDataLoader paramHpfDataLoader) {
		loader = paramHpfDataLoader;
	}

	@Override
	public void run() {
		try {
			try {
				NetServiceLocator.getCreditService().queryFundSupportCity(
						new CitiesResponseCallback(this));
				return;
			} catch (AppException localAppException) {
				loader.end();
				HpfStatusEvent localHpfStatusEvent = new HpfStatusEvent();
				localHpfStatusEvent
						.setType(2);
				EventBus.getDefault().post(localHpfStatusEvent);
			}
		} finally {
			// This also runs after the successful return, so citiesLoading is cleared as soon as
			// the request call returns, not only in the callback.
			synchronized (loader.citiesLock) {
				loader.citiesLoading = false;
			}	
		}		

	}
}
