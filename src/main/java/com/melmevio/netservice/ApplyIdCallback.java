/*
 * Turns the result of the apply-id request started by ApplyIdTask into an ApplyInfoEvent on the
 * default EventBus, set through applyIdState: 3000 from onResp, 3001 from onUpdate and 3002 from
 * onValues, the last two carrying only the message. Only onResp touches shared state: it writes an
 * ApplyInfo under "LOAN_INFO" in CacheUtil before it posts the event.
 */
package com.melmevio.netservice;

import com.melmevio.app.store.CacheUtil;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.ApplyIdInfoResp;
import com.melmevio.entity.normalentry.ApplyInfo;
import com.melmevio.event.ApplyInfoEvent;

import de.greenrobot.event.EventBus;

class ApplyIdCallback implements RespCallback {

	final ApplyIdTask task;

	ApplyIdCallback(ApplyIdTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		ApplyIdInfoResp response = (ApplyIdInfoResp) resp;
		ApplyInfo info = new ApplyInfo();
		// The response's loan-info value becomes the apply id; if getData() returned null this
		// line would throw before anything is cached or posted.
		info.setApplyId(response.getData().getLoanInfo());
		CacheUtil.putObject("LOAN_INFO", info);
		ApplyInfoEvent event = new ApplyInfoEvent();
		event.setApplyIdState(3000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String message) {
		ApplyInfoEvent event = new ApplyInfoEvent();
		event.setApplyIdState(3002);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String message) {
		ApplyInfoEvent event = new ApplyInfoEvent();
		event.setApplyIdState(3001);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

}
