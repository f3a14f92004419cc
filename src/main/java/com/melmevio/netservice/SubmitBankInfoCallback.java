/*
 * Posts an ApplyResultEvent2 on bankSubmitResult for each outcome of submitBankInfo: 5000 alone,
 * 5001 with status as code and link as message, or 5002 with nameData as code and dataList as
 * message.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent2;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespCallback;
import de.greenrobot.event.EventBus;

class SubmitBankInfoCallback implements RespCallback {
	final SubmitBankInfoTask owner;

	SubmitBankInfoCallback(SubmitBankInfoTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// The response is not read, so a 5000 event carries no data.
		ApplyResultEvent2 event2 = new ApplyResultEvent2();
		event2.setBankSubmitResult(5000);
		EventBus.getDefault().post(event2);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		ApplyResultEvent2 event2 = new ApplyResultEvent2();
		// Unlike SubmitBankCardCallback, both failure paths here keep the code as well as the
		// message.
		event2.setBankSubmitResult(5002);
		event2.setCode(nameData);
                event2.setMessage(dataList);
		EventBus.getDefault().post(event2);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		ApplyResultEvent2 event2 = new ApplyResultEvent2();
		event2.setBankSubmitResult(5001);
                event2.setMessage(updateLink);
		event2.setCode(updateStatus);
		EventBus.getDefault().post(event2);
	}
}
