/*
 * Chooses a push alias from login state and hands it to a shared handler. sendPushAlias stores the
 * context, target and alias in static fields before posting message 1001, because PushHandler and
 * PushAliasCallback read those fields later.
 */
package com.melmevio.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.TagAliasCallback;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.DeviceInfo;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.AccountInfo;

/**
 * 推送功能的工具类
 * 
 */
public class PushUtil {
	/**
	 * Built during class initialization, so the no-argument Handler binds to the Looper of the
	 * thread that first loads this class.
	 */
	static final Handler handler = new PushHandler();
	static final TagAliasCallback callback = new PushAliasCallback();
	static Context appContext;
	static String pushTarget;
	static String pushAlias;
	
	/**
	 * 刷新推送目标
	 * @param context
	 */
	public static void refreshPushAlias(Context context) {
		LogUtil.logTagged("JPush", "上一次的推送目标：" + PreferenceStore.getInstance(context).getLastPushTarget());
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			AccountInfo accountInfo = CreditPersonApplication.getInstance().getAccountInfo();
			String pid = accountInfo.getUid();
			// A logged-in account with an empty uid sends no request at all.
			if (!TextUtils.isEmpty(pid)) {
				sendPushAlias(context, "PID", pid);
			}
		} else {
			clearPushAlias(context);
		}
	}
	
	/**
	 * 清除极光推送的别名
	 * @param context
	 */
	public static void clearPushAlias(Context context) {
		LogUtil.logTagged("JPush", "清除推送目标：" 
				+ PreferenceStore.getInstance(context).getLastPushTarget());
		if (!TextUtils.isEmpty(DeviceInfo.getDeviceId(context))) {	
			//使用IMEI做标识
			sendPushAlias(context, "IMEI", 
					FileReader2.readContent(DeviceInfo.getDeviceId(context)));
		} else {
			// Without a device id, an empty target and an empty alias are sent.
			sendPushAlias(context, "", "");
		}
	}
	
	/** 设置推送别名 */
	public static void sendPushAlias(Context context, String target, String alias) {
		LogUtil.logTagged("JPush", "本次的推送目标：" + target);
		LogUtil.logTagged("JPush", "本次的推送别名：" + alias);
		
		appContext = context;
		pushTarget = target;
		pushAlias = alias;
		// The alias travels in msg.obj; the target reaches the callback only through the static
		// field.
		handler.sendMessage(handler.obtainMessage(1001, alias));
	}
}
