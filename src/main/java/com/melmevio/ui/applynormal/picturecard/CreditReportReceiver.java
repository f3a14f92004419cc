/*
 * Handles credit report broadcasts for CreditReportActivity. The download and upload actions
 * reload the pictures, show the network error toast once while the flag stays set, and refresh the
 * adapter with type 8. The selection action only refreshes the adapter. Unlike the bank water
 * receiver, this receiver also calls notifyDataSetChanged after each refresh.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmevio.R;
import com.melmevio.net.NetworkUtil;
import com.melmevio.util.ToastUtil;

/**
 * 广播接收
 * 
 */
class CreditReportReceiver extends BroadcastReceiver {
	final CreditReportActivity activity;

	CreditReportReceiver(CreditReportActivity target) {
		activity = target;
	}

	// 重构接收器的广播接收方法
	@Override
	public void onReceive(Context context, Intent intent) {
		// 若收到 下载或上传完成的信息
		if (intent.getAction().equals("DOWNLOAD_CREDIT_REPORT")
				|| intent.getAction().equals("UPLOAD_CREDIT_REPORT")) {
			// 刷新图片信息
			activity.refreshPictures();
			// 若网络未连接且尚未显示提示

			if (!NetworkUtil.isNetworkAvailable(activity
					.getApplicationContext())) {
				// The flag is false here, so negating it sets it to true and later broadcasts skip
				// the toast.
				if (!activity. networkTipShown) {
					ToastUtil.showResource(activity.getApplicationContext(),
							R.string.network_error, ToastUtil.DURATION_SHORT);
					activity. networkTipShown = !activity. networkTipShown;
				}
			}
			// A null adapter means there is nothing to refresh, so the step is skipped.
			if (activity.adapter != null) {
				activity.adapter.refreshData(8);
				activity.adapter.notifyDataSetChanged();
			}
		} else if (intent.getAction().equals(
				"UPLOAD_CREDIT_REPORT_SELECTED")) {
			if (activity. adapter != null) {
				// 刷新数据
				activity. adapter.refreshData(8);
				// 通知数据变化了
				activity. adapter.notifyDataSetChanged();
			}
		}
	}
}
