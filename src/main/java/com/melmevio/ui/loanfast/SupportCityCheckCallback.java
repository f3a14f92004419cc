/*
 * Receives the server's city check for SupportCityCheckTask. Both outcomes clear requesting under
 * requestLock first; success stores the response data in supportCity and posts
 * MSG_IS_SUPPORT_CITY, where FastLoanHandler reads the support flag, and an error posts
 * MSG_CHECK_SUPPORT_CITY_FAILED with REQ_STATUS and REQ_MSG, the text falling back to a retry
 * message when empty.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.UserSupportCityResp;

class SupportCityCheckCallback implements RespErrorCallback {
	private final SupportCityCheckTask task;

	SupportCityCheckCallback(SupportCityCheckTask task2) {
		task = task2;
	}

	@Override
	public void onRespSuccess(BaseResp resp) {

		// 请求成功
		synchronized (task.fragment.requestLock) {
			task.fragment.requesting = false;
		}

		UserSupportCityResp cr = (UserSupportCityResp) resp;
		task.fragment.supportCity = cr.getData();
		task.fragment.mHandler.obtainMessage(FastLoanHandler.MSG_IS_SUPPORT_CITY)
				.sendToTarget();
	}

	@Override
	public void onRespError(int code, String msg) {

		synchronized (task.fragment.requestLock) {
			task.fragment.requesting = false;
		}
		Message message = task.fragment.mHandler
				.obtainMessage(FastLoanHandler.MSG_CHECK_SUPPORT_CITY_FAILED);
		Bundle b = new Bundle();
		b.putInt("REQ_STATUS", code);
		b.putString("REQ_MSG", msg);
		message.setData(b);
		message.sendToTarget();
	}

}
