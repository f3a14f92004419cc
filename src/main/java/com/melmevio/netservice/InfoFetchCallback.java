/*
 * Reports the skip-credit request from InfoFetchTask as a CreditEvent2 through infoState. onUpdate
 * (1001) and onValues (1002) add the message but not the code.
 */
package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.event.CreditEvent2;

import de.greenrobot.event.EventBus;

class InfoFetchCallback implements RespCallback {

	final InfoFetchTask task;

	InfoFetchCallback(InfoFetchTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		// resp is neither cast nor read, so only the state 1000 reaches subscribers and any
		// BaseResp subtype is accepted.
		CreditEvent2 event = new CreditEvent2();
		event.setInfoState(1000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setInfoState(1002);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		CreditEvent2 event = new CreditEvent2();
		event.setInfoState(1001);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

}
