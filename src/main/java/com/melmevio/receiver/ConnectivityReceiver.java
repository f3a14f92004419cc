package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import com.melmevio.core.AppInfoUtil;
import com.melmevio.core.account.AccountManager;
import com.melmevio.util.StatisticsUtil;

public class ConnectivityReceiver extends BroadcastReceiver {
	private static final String TAG = "ConnectivityReceiver";
	@Override
	public void onReceive(final Context context, Intent intent) {
        ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without wifi or mobile radio return no info for that type
        NetworkInfo wifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        State wifi = wifiInfo == null ? null : wifiInfo.getState();
        State mobile = mobileInfo == null ? null : mobileInfo.getState();
       
        if(wifi != null && mobile != null 
           && State.CONNECTED != wifi 
           && State.CONNECTED == mobile) {
                Log.d(TAG, "[MyReceiver] 手机网络连接成功");
        } else if(wifi != null && mobile != null 
                     && State.CONNECTED != wifi 
                     && State.CONNECTED != mobile) {
                Log.d(TAG, "[MyReceiver] 手机没有任何的网络");
        } else if(wifi != null && State.CONNECTED == wifi) {
                Log.d(TAG, "[MyReceiver] 无线网络连接成功");
        } 
	}
	private void reportDeviceInfo(Context context){
		String idtype = AccountManager.getInstance(context).getIdType();
		if("-".equals(idtype)){
			StatisticsUtil.report(context, "", "");
		}
		if("IMEI-".equals(idtype)){
			StatisticsUtil.report(context, "IMEI", AppInfoUtil.getImei(context));
		}
		if("PID-".equals(idtype)){
			StatisticsUtil.report(context, "PID", AccountManager.getInstance(context).getUserInfo().getUid());
		}
	}
}
