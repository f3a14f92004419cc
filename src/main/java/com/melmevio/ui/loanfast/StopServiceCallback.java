/*
 * Receives the reply to the key lookup made by StopServiceTask and posts it to the fragment's
 * handler. Each method first clears requesting under lock. onResp sends what 8 with the code under
 * MODENAME and the reply's message text and status. onValues and onUpdate both send what 9 with
 * their second argument under REQ_MSG.
 */
package com.melmevio.ui.loanfast;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.StopServiceSingleResp;
import com.melmevio.entity.base.BaseResp;

/** 切换验证方式回调  */
class StopServiceCallback implements RespCallback {
	
	final StopServiceTask task;

	StopServiceCallback(StopServiceTask task){
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		synchronized(task.fragment.lock) {
			task.fragment.requesting = false;
		}
		// The cast throws ClassCastException if the service passes any other BaseResp subtype.
		StopServiceSingleResp stopResp = (StopServiceSingleResp) resp;
		Message msg = task.fragment.mHandler.obtainMessage(8);
		Bundle data = new Bundle();
		data.putString("MODENAME", task.code);
		data.putString("DESCMSG", stopResp.getData().getMsgContent());
		data.putInt("STATUS", stopResp.getData().getStatus());
		msg.setData(data);
		msg.sendToTarget();				
	}			
	

	@Override
	public void onValues(String name, String value) {
		synchronized(task.fragment.lock) {
			task.fragment.requesting = false;
		}
		Message m = task.fragment.mHandler.obtainMessage(9);
		Bundle d = new Bundle();
		d.putString("REQ_MSG", value);
		m.setData(d);
		m.sendToTarget();
	}

	@Override
	public void onUpdate(String name, String code) {
		synchronized(task.fragment.lock) {
			task.fragment.requesting = false;
		}
		Message m = task.fragment.mHandler.obtainMessage(9);
		Bundle d = new Bundle();
		d.putString("REQ_MSG", code);
		m.setData(d);
		m.sendToTarget();
        
	}
	
}
