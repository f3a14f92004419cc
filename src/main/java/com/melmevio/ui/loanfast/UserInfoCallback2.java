/*
 * Handles the user info reply that UserInfoRunnable requests. On success it stores the data on the
 * fragment and, if a login trip is pending and the user is logged in, posts 20000. On failure it
 * posts 20001, which makes ResultHandler retry the load.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.CreditPersonApplication;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.UserInfoNewResp;

class UserInfoCallback2 implements RespErrorCallback {

	final UserInfoRunnable runnable;

	UserInfoCallback2(final UserInfoRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onRespSuccess(final BaseResp resp) {
		final UserInfoNewResp result = (UserInfoNewResp) resp;
		runnable.fragment.userInfo = result.getData();
		if (runnable.fragment.pendingStep == 1 && CreditPersonApplication.getInstance().isLoggedIn()) {
			runnable.fragment.mHandler.obtainMessage(20000)
          .sendToTarget();
		}
	}

	@Override
	public void onRespError(final int code, final String msg) {
		runnable.fragment.mHandler.obtainMessage(20001).sendToTarget();
	}
}
