/*
 * Runs queued push requests: message 1001 registers the alias in msg.obj with JPush, with no tags,
 * reporting to PushUtil.callback; 1002 only logs.
 */
package com.melmevio.util;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送处理。
 * 
 */
final class PushHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			LogUtil.logTagged("JPush", "Set alias in handler.");
			// Passes the application context rather than the stored one.
			JPushInterface.setAliasAndTags(PushUtil.appContext.getApplicationContext(), 
					(String) msg.obj, null, PushUtil.callback);
			break;
		case 1002:
			LogUtil.logTagged("JPush", "Set tags in handler.");
			break;
		default:
			LogUtil.logTagged("JPush", "Unhandled msg - " + msg.what);
		}
	}
}
