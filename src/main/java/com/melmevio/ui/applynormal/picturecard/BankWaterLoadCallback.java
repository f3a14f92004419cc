/*
 * Receives the result of the type-3 materials download started by BankWaterLoadTask and passes it
 * to the activity's handler. onResp stores the returned list on the activity, then posts 60005 for
 * status 603 or 60003 for status 0. onUpdate posts 60004 instead. Both paths hide the loading
 * indicator and clear the activity's loading flag under its lock.
 */
package com.melmevio.ui.applynormal.picturecard;

import android.os.Bundle;
import android.os.Message;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.LoanPictureResp;
import com.melmevio.entity.base.BaseResp;

class BankWaterLoadCallback implements RespCallback {
	final BankWaterLoadTask task;

	BankWaterLoadCallback(BankWaterLoadTask target) {
		task = target;
	}
	@Override
	public void onResp(BaseResp baseResp) {
		task.activity.hideLoading();
		LoanPictureResp loanPictureResp = (LoanPictureResp) baseResp;
		 // The list is stored before any message is sent, so the handler finds it when the message
		 // runs.
		 task.activity.pictureList=loanPictureResp.getData();
		 // Any status other than 603 or 0 posts nothing, so the list stays stored but no handler
		 // step uses it.
		 if(loanPictureResp.getStatus()==603){
				//清空
				task.activity. handler.sendEmptyMessage(60005);
				
			}else{
				if(baseResp.getStatus()==0){
					//填充
					task.activity. handler.sendEmptyMessage(60003);
				}
				
			}
		 // The flag is written inside a block on the activity's lock object, which orders it with
		 // other code that synchronizes on the same object.
		 synchronized (task.activity. lock) {
			 task.activity. loading = false;
			}
	}

	@Override
	public void onValues(String key, String value) {
	}

	@Override
	public void onUpdate(String newVersion, String updateUrl) {
		task.activity.hideLoading();
		// obtainMessage binds the message to the activity's handler, so sendToTarget delivers
		// 60004 there with an empty Bundle.
		Message msg = task.activity.handler.obtainMessage(60004);
		msg.setData(new Bundle());
		msg.sendToTarget();
		synchronized (task.activity.lock) {
			task.activity.loading = false;
		}

	}
}
