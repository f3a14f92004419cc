package com.melmevio.netservice;

import com.melmevio.exception.AppException;
import com.melmevio.event.CreditEvent2;
import de.greenrobot.event.EventBus;

/**
 * Calls cancelIncompleteApplication and reports outcomes as CreditEvent2 posts on the default EventBus.
 */
class PostDataTask implements Runnable {
	final CreditInfoUploader listener;

	PostDataTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().cancelIncompleteApplication(new PostDataCallback(this));
		} catch (AppException e) {
			CreditEvent2 event = new CreditEvent2();
			event.setMessage("提交数据异常！");
			event.setPostDataResult(1002);
			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run, whether the call returned or threw, with no result or message
			// set.
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}
	}
}
