/*
 * Dispatches each Message by its what code to LockPatternActivity, on the thread whose Looper the
 * handler was created on. Code 10000 reloads the pattern. Code 10001 logs out and returns to
 * LoginActivity. Code 10006 closes the screen, marks the application logged in and refreshes the
 * push alias.
 */
package com.melmevio.ui.lockPattern;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.ActivityStack;
import com.melmevio.app.AppController;
import com.melmevio.ui.login.LoginActivity;
import com.melmevio.util.PushUtil;
import com.melmevio.util.ToastUtil;
import com.melmevio.util.UiUtil;

class LockHandler extends Handler {
	final LockPatternActivity activity;

	LockHandler(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000: {// 重新加载
			activity.reloadPattern();
		}
			break;
		case 10001: {// 注销
			AppController.getInstance().logout();
			ActivityStack.getInstance().removeActivity(activity);
			// msg.obj must be a String or null. Null or empty skips the toast, and any other type
			// throws ClassCastException.
			String msgString = (String) msg.obj;
			if (!TextUtils.isEmpty(msgString)) {
				ToastUtil.showText(activity.getApplicationContext(), msgString, ToastUtil.DURATION_SHORT);
			}
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			UiUtil.fadeTransition(activity);
			activity.finish();
		}
			break;
		case 10006: {
			activity.finish();
			CreditPersonApplication.getInstance().setLoggedIn();
			PushUtil.refreshPushAlias(activity);
		}
			break;
		}
	}
}
