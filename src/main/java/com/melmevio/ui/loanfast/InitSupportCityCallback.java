/*
 * Result handler for the initial city-list load: both outcomes clear initLoading under initLock.
 * Success replaces supportCityList with the response list, or null when the response has no data,
 * and posts MSG_INIT_SUPPORT_CITY so the city text is redrawn; an error posts
 * MSG_INIT_SUPPORT_FAILED, which the handler ignores.
 */
package com.melmevio.ui.loanfast;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.InitSupportCityResp;

class InitSupportCityCallback implements RespErrorCallback {
	private final InitSupportCityTask task;

	InitSupportCityCallback(InitSupportCityTask task2) {
		task = task2;
	}

	@Override
	public void onRespSuccess(BaseResp resp) {

		// 请求成功
		synchronized (task.fragment.initLock) {
			task.fragment.initLoading = false;
		}
		InitSupportCityResp cs = (InitSupportCityResp) resp;
		task.fragment.supportCityList = (cs.getData() == null ? null : cs
				.getData().getSupportCityList());
		task.fragment.mHandler.obtainMessage(FastLoanHandler.MSG_INIT_SUPPORT_CITY).sendToTarget();
	}

	@Override
	public void onRespError(int code, String msg) {

		// 请求失败
		synchronized (task.fragment.initLock) {
			task.fragment.initLoading = false;
		}
		task.fragment.mHandler.obtainMessage(FastLoanHandler.MSG_INIT_SUPPORT_FAILED).sendToTarget();
	}

}
