package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.util.LogUtil;

/**
 * Answer of the call-log and app-list uploads (CallLogUploadTask, AppsUploadTask): nothing waits
 * for it, so a refusal is only logged.
 */
class PhoneDataUploadCallback implements RespCallback {

	@Override
	public void onResp(BaseResp resp) {
	}

	@Override
	public void onValues(String code, String message) {
		LogUtil.logMessage(message);
	}

	@Override
	public void onUpdate(String code, String message) {
		LogUtil.logMessage(message);
	}

}
