package com.melmevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.melmevio.ui.MainActivity;
import com.melmevio.ui.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送：点开通知时把附加字段里的flag(system、personal或网页地址)存入TuisongMessage，打开应用，
 * 进首页时按它打开消息中心或网页；收到自定义消息(状态有更新)时通知首页
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点开了通知");
			try {
				String flag = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)).optString("flag");
				context.getSharedPreferences("TuisongMessage", Context.MODE_PRIVATE).edit()
						.putString("flag", flag).commit();
			} catch (JSONException e) {
				Log.d(TAG, "[MyReceiver] 附加字段不是JSON");
			}
			Intent launch = new Intent(context, SplashActivity.class);
			launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(launch);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 收到自定义消息");
			context.sendBroadcast(new Intent(MainActivity.PUSH_STATUS_ACTION));
		}
	}
}
