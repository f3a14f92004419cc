/*
 * Handles the JPush result of an alias request sent by PushHandler, reading the context, target
 * and alias that PushUtil.sendPushAlias last stored in shared static fields.
 */
package com.melmevio.util;

import cn.jpush.android.api.TagAliasCallback;

import com.melmevio.app.store.PreferenceStore;
import com.melmevio.net.NetworkUtil;

import java.util.Set;

/**
 * 处理推送的回调 - 别名。
 * 
 */
final class PushAliasCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			LogUtil.logTagged("JPush", "Set tag and alias success");
			// Only code 0 persists the target as the last one, so the stored value follows
			// confirmed registrations.
			PreferenceStore.getInstance(PushUtil.appContext).setLastPushTarget(PushUtil.pushTarget);
			break;
			
		case 6002:
			LogUtil.logTagged("JPush", 
					"Failed to set alias and tags due to timeout. Try again after 60s.");
			if (NetworkUtil.isNetworkAvailable(PushUtil.appContext)) {
				LogUtil.logTagged("JPush", "Delay again");
				// Retries with the alias, not the target, after 60 seconds, re-entering
				// PushHandler's 1001 branch.
				PushUtil.handler.sendMessageDelayed(
						PushUtil.handler.obtainMessage(1001, PushUtil.pushAlias), 
						1000 * 60);
			} else {
				LogUtil.logTagged("JPush", "No network");
				PushUtil.pushTarget = PushUtil.pushTarget + "-";
				PreferenceStore.getInstance(PushUtil.appContext).setLastPushTarget(PushUtil.pushTarget);
			}
			break;
			
		default:
			LogUtil.logTagged("JPush", "Failed with errorCode = " + code);
		}
	}
}
