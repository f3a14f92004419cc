/*
 * Posts a CreditEvent2 on postInfoResult for each outcome of the confirmCreditResult request: 1000
 * alone, 1001 with the update link as message, or 1002 with dataList as message; no outcome sets a
 * code.
 */
package com.melmevio.netservice;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespCallback;
import com.melmevio.event.CreditEvent2;
import de.greenrobot.event.EventBus;

class PostInfoCallback implements RespCallback {
	final PostInfoTask owner;

	PostInfoCallback(PostInfoTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// The response object is ignored, so success events carry no data.
		CreditEvent2 event = new CreditEvent2();
		event.setPostInfoResult(1000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String nameData, String dataList) {
		CreditEvent2 event = new CreditEvent2();
		event.setPostInfoResult(1002);
		event.setMessage(dataList);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String updateStatus, String updateLink) {
		CreditEvent2 event = new CreditEvent2();
		event.setMessage(updateLink);
		event.setPostInfoResult(1001);
		EventBus.getDefault().post(event);
	}
}
