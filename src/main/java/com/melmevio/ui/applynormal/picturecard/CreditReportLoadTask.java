/*
 * Runnable that asks the card service for type-8 materials, passing a CreditReportLoadCallback. An
 * AppException is only printed, and hideLoading is called in finally whether the request returns
 * or throws.
 */
package com.melmevio.ui.applynormal.picturecard;

import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;

class CreditReportLoadTask implements Runnable {
	final CreditReportActivity activity;

	CreditReportLoadTask(CreditReportActivity target) {
		activity = target;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().downloadMaterials(
					String.valueOf(8),
					new CreditReportLoadCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
		} finally {
			activity.hideLoading();
		}
	}
}
