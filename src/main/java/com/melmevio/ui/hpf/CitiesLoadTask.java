/*
 * Background job that asks the credit service for the supported cities; CitiesResponseCallback
 * posts the outcome. A thrown AppException ends the loader's progress and posts an HpfStatusEvent
 * of type 2.
 */
package com.melmevio.ui.hpf;

import com.melmevio.event.HpfStatusEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class CitiesLoadTask implements Runnable {
	final HpfDataLoader loader;

	CitiesLoadTask(HpfDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			try {
				NetServiceLocator.getCreditService().queryFundSupportCity(
						new CitiesResponseCallback(this));
				return;
			} catch (AppException e) {
				loader.end();
				HpfStatusEvent event = new HpfStatusEvent();
				event
						.setType(2);
				EventBus.getDefault().post(event);
			}
		} finally {
			synchronized (loader.citiesLock) {
				loader.citiesLoading = false;
			}	
		}		

	}
}
