/*
 * Posts a CreditEvent2 on the default EventBus for each outcome of the cancelCreditApplication
 * request, all on postDataResult: 1000 alone, 1002 with code and error text, or 1001 with code and
 * keys as message.
 */
package com.melmevio.netservice;

import com.melmevio.entity.base.BaseResp;
import com.melmevio.callback.RespCallback;
import com.melmevio.event.CreditEvent2;
import de.greenrobot.event.EventBus;

/**
 * Same mapping as PostDataCallback and the same postDataResult field, so subscribers cannot tell
 * cancelIncompleteApplication events from cancelCreditApplication events.
 */
class PostDataAltCallback implements RespCallback {
	final PostDataAltTask owner;

	PostDataAltCallback(PostDataAltTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResp(BaseResp resp) {
		// The response object is never read, so a 1000 event carries no payload.
		CreditEvent2 event = new CreditEvent2();
		event.setPostDataResult(1000);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onValues(String code, String error) {
		CreditEvent2 event = new CreditEvent2();
		event.setPostDataResult(1002);
		event.setMessage(error);
		event.setCode(code);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onUpdate(String code, String keys) {
		// keys goes into the message field; subscribers find it there, not in a field of its own.
		CreditEvent2 event = new CreditEvent2();
		event.setCode(code);
		event.setMessage(keys);
		event.setPostDataResult(1001);
		EventBus.getDefault().post(event);
	}
}
