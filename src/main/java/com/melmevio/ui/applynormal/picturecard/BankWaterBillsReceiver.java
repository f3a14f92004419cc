/*
 * Listens for three broadcast actions on behalf of a BankWaterActivity and updates that activity's
 * state. The download and upload actions can show a one-time network toast, then reload the
 * activity's pictures and refresh its adapter with type 3. The selection action only refreshes the
 * adapter.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.util.ToastUtil;

class BankWaterBillsReceiver extends BroadcastReceiver {
	/**
	 * The activity whose network flag, pictures and adapter this receiver reads and changes.
	 */
	final BankWaterActivity activity;

	BankWaterBillsReceiver(BankWaterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("DOWNLOAD_WATER_BILLS")
				|| intent.getAction().equals("UPLOAD_WATER_BILLS")) {
			if (!NetworkUtil.isNetworkAvailable(this.activity
					.getApplicationContext())) {
				// The flag is false inside this branch, so negating it sets it to true. Later
				// broadcasts then skip the toast until something resets the flag.
				if (!this.activity. networkTipShown) {
					ToastUtil.showResource(activity.getApplicationContext(),
							R.string.network_error, ToastUtil.DURATION_SHORT);
					this.activity. networkTipShown = !this.activity
							. networkTipShown;
				}
			}
			this.activity. refreshPictures();
			// The adapter can be null here, and in that case the refresh is skipped.
			if (this.activity.adapter != null) {
				this.activity. adapter.refreshData(3);
			}
		} else if (intent.getAction().equals(
				"UPLOAD_WATER_BILLS_SELECTED")) {
			if (this.activity. adapter != null) {
				this.activity. adapter.refreshData(3);
			}
		}
	}
}
