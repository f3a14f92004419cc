/*
 * Location listener registered on the fragment's client: each non-null fix clears locating and is
 * accepted when either the saved or the new coordinates lie in the box latitude 3–54, longitude
 * 73–136, which then starts the server city check; otherwise MSG_LOCATE_FAILED is posted. The
 * client is stopped after every non-null fix.
 */
package com.melmevio.ui.loanfast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.util.EventTracker;
import com.melmevio.util.LogUtil;

public class LocationReceiver implements BDLocationListener {

	final FastLoanFragment fragment;

	public LocationReceiver(FastLoanFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (null != location) {
			fragment.locating = false;
			LogUtil.logMessage("定位成功：lat = " + location.getLatitude() + "定位成功：lon = "
					+ location.getLongitude());
			String strLat = ApplyNavigator.getLatitude(fragment.getActivity());
			String strLot = ApplyNavigator.getLongitude(fragment.getActivity());
			// A missing or unparsable saved value leaves 0.0, which lies outside the box, so then
			// only the new fix can pass.
			double preLat = 0.0;
			double preLot = 0.0;
			try {
				preLat = Double.parseDouble(strLat);
				preLot = Double.parseDouble(strLot);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 经纬度是否落在国内范围
			if ((preLat >= 3.0 && preLat <= 54.0 && preLot >= 73.0 && preLot <= 136.0)
					|| (location.getLatitude() >= 3.0
							&& location.getLatitude() <= 54.0
							&& location.getLongitude() >= 73.0 && location
							.getLongitude() <= 136.0)) {
				EventTracker.trackEvent(fragment.mApplicationContext, "极速申请-立即申请-定位成功");
				// Only a new fix inside the box is saved; for example, saved 31.2/121.5 with a new
				// 0.0/0.0 still proceeds but keeps the old location.
				if (location.getLatitude() >= 3.0 && location.getLatitude() <= 54.0
						&& location.getLongitude() >= 73.0 && location.getLongitude() <= 136.0) {
					ApplyNavigator.saveLocation(fragment.mApplicationContext,
							String.valueOf(location.getLatitude()),
							String.valueOf(location.getLongitude()));
				}
				// 地理位置判断
				fragment.requestSupportCity();
			} else {
				fragment.mHandler.obtainMessage(FastLoanHandler.MSG_LOCATE_FAILED).sendToTarget();
			}

			fragment.locationClient.stop();
		}
	}

}
