/*
 * Runs one confirmCreditResult call on the shared card service with a PostInfoCallback, then posts
 * a completion event.
 */
package com.melmevio.netservice;

import com.melmevio.exception.AppException;
import com.melmevio.event.CreditEvent2;
import de.greenrobot.event.EventBus;

/**
 * Calls confirmCreditResult. Results go to postInfoResult, not postDataResult, on CreditEvent2.
 */
class PostInfoTask implements Runnable {
	final CreditInfoUploader listener;

	PostInfoTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().confirmCreditResult(new PostInfoCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// The message here replaces the dataList that the callback's onValues would carry; the
			// result value is the same.
			CreditEvent2 event = new CreditEvent2();
			event.setMessage("提交数据异常！");
			event.setPostInfoResult(1002);
			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run, after the call returns or throws, with no field set.
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}
	}
}
