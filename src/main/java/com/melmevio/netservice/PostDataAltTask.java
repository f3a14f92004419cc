/*
 * Runs one cancelCreditApplication call on the shared card service, then posts a completion event.
 */
package com.melmevio.netservice;

import com.melmevio.exception.AppException;
import com.melmevio.event.CreditEvent2;
import de.greenrobot.event.EventBus;

/**
 * Same flow as PostDataTask but calls cancelCreditApplication. The catch posts postDataResult 1002.
 */
class PostDataAltTask implements Runnable {
	final CreditInfoUploader listener;

	PostDataAltTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().cancelCreditApplication(new PostDataAltCallback(this));
		} catch (AppException e) {
			// No stack trace is printed here, so the event's message is the only trace of the
			// AppException.
			CreditEvent2 event = new CreditEvent2();
			event.setMessage("提交数据异常！");
			event.setPostDataResult(1002);
			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run after the call returns or throws, carrying no result or message.
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}
	}
}
