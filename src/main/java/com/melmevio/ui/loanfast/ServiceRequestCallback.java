/*
 * Receives the result of the switch request made by ServiceRequestTask and forwards it to the
 * fragment's handler. Both paths first clear requesting under lock, so new taps are accepted
 * again. Success posts what 7 with the module under MODENAME, and failure posts what 2 with
 * REQ_STATUS and REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;

/** 切换验证方式回调接口  */
class ServiceRequestCallback implements RespErrorCallback {

	final ServiceRequestTask task;

	ServiceRequestCallback(ServiceRequestTask task){
		this.task = task;
	}

	@Override
	public void onRespSuccess(BaseResp resp) {
		synchronized(task.fragment.lock) {
			task.fragment.requesting = false;
		}
		Message msg = task.fragment.mHandler.obtainMessage(7);
		Bundle data = new Bundle();
		data.putInt("MODENAME", task.module);
		msg.setData(data);
		msg.sendToTarget();			
	}			
	
	@Override
	public void onRespError(int code, String msg) {
		synchronized(task.fragment.lock) {
			task.fragment.requesting = false;
		}
		Message m = task.fragment.mHandler.obtainMessage(2);
		Bundle d = new Bundle();
		d.putInt("REQ_STATUS", code);
		d.putString("REQ_MSG", msg);
		m.setData(d);
		m.sendToTarget();
	}
}
