/*
 * Receives the flow-status response for FlowStatusRequestTask: both outcomes first clear the
 * fragment's requesting flag under requestLock. Success stores the response data in flowStatus and
 * posts MSG_FLOW_STATUS_SUCCESS, while an error posts MSG_FLOW_STATUS_FAILED carrying the code
 * under REQ_STATUS and the text under REQ_MSG, which FastLoanHandler shows as a toast.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.UserFlowStatusResp;

class FlowStatusCallback implements RespErrorCallback {
	private final FlowStatusRequestTask requestTask;

	FlowStatusCallback(FlowStatusRequestTask task) {
		requestTask = task;
	}

	@Override
	public void onRespSuccess(BaseResp resp) {

		// 请求成功
		synchronized (requestTask.fragment.requestLock) {
			requestTask.fragment.requesting = false;
		}
		UserFlowStatusResp userStatus = (UserFlowStatusResp) resp;
		requestTask.fragment.flowStatus = userStatus.getData();
		requestTask.fragment.mHandler.obtainMessage(
				FastLoanHandler.MSG_FLOW_STATUS_SUCCESS).sendToTarget();
	}

	@Override
	public void onRespError(int code, String msg) {

		// 请求失败
		synchronized (requestTask.fragment.requestLock) {
			requestTask.fragment.requesting = false;
		}
		Message message = requestTask.fragment.mHandler
				.obtainMessage(FastLoanHandler.MSG_FLOW_STATUS_FAILED);
		Bundle b = new Bundle();
		b.putInt("REQ_STATUS", code);
		b.putString("REQ_MSG", msg);
		message.setData(b);
		message.sendToTarget();
	}

}
