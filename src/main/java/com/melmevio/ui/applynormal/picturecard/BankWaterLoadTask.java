/*
 * Runnable that asks the card service for type-3 materials, passing a BankWaterLoadCallback. An
 * AppException is only printed, and hideLoading runs in finally whether the call returns or
 * throws.
 */
package com.melmevio.ui.applynormal.picturecard;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class BankWaterLoadTask implements Runnable {
	final BankWaterActivity activity;

	BankWaterLoadTask(BankWaterActivity target) {
		activity = target;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().downloadMaterials(
					String.valueOf(3),
					new BankWaterLoadCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
		} finally {
			activity.hideLoading();
		}
	}
}
