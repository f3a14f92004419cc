/*
 * Listens for connectivity changes, reads the wifi and mobile network states, and when either
 * network is connected sends the push alias again if the last recorded push target ends in "-".
 * onReceive only uses the two states to decide whether to call reportDeviceInfo. reportDeviceInfo
 * reads the stored target from PreferenceStore and passes the matching alias type and value to
 * PushUtil.sendPushAlias.
 */
package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.DeviceInfo;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.util.FileReader2;
import com.melmevio.util.PushUtil;

/**
 * 网络连上后，把断网时没有设置成功的推送别名(上次的推送目标带"-")重新设置一次
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	private static final String TAG = "ConnectivityReceiver";
	@Override
	public void onReceive(final Context context, Intent intent) {
        ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without wifi or mobile radio return no info for that type
        NetworkInfo wifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null state means that network type gave no info, and the conditions below treat null
        // as not usable.
        State wifi = wifiInfo == null ? null : wifiInfo.getState();
        State mobile = mobileInfo == null ? null : mobileInfo.getState();
       
        if(wifi != null && mobile != null 
           && State.CONNECTED != wifi 
           && State.CONNECTED == mobile) {
                Log.d(TAG, "[MyReceiver] 手机网络连接成功");
                reportDeviceInfo(context);
        } else if(wifi != null && mobile != null 
                     && State.CONNECTED != wifi 
                     && State.CONNECTED != mobile) {
                Log.d(TAG, "[MyReceiver] 手机没有任何的网络");
        } else if(wifi != null && State.CONNECTED == wifi) {
                Log.d(TAG, "[MyReceiver] 无线网络连接成功");
                reportDeviceInfo(context);
        } 
	}
	private void reportDeviceInfo(Context context){
		// Only the exact values "-", "IMEI-" and "PID-" lead to a call. Any other value, including
		// null, does nothing.
		String idtype = PreferenceStore.getInstance(context).getLastPushTarget();
		if("-".equals(idtype)){
			PushUtil.sendPushAlias(context, "", "");
		}
		if("IMEI-".equals(idtype)){
			PushUtil.sendPushAlias(context, "IMEI", FileReader2.readContent(DeviceInfo.getDeviceId(context)));
		}
		if("PID-".equals(idtype)){
			PushUtil.sendPushAlias(context, "PID", CreditPersonApplication.getInstance().getAccountInfo().getUid());
		}
	}
}
