/*
 * Click listener that forwards every click to the upload activity's validateAndUpload.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.view.View;

class BankWaterUploadAddListener implements View.OnClickListener {
	final BankWaterUploadActivity activity;

	BankWaterUploadAddListener(BankWaterUploadActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndUpload();
	}
}
