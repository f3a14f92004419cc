/*
 * Click listener that routes every click to the upload activity's handleBack.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class BankWaterUploadRefreshListener implements View.OnClickListener {
	final BankWaterUploadActivity activity;

	BankWaterUploadRefreshListener(BankWaterUploadActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
