/*
 * Sends the NormalApplyUserInfo given at construction through submitPersonalInfo on the shared
 * card service, with a SubmitUserInfoCallback reporting the outcome.
 */
package com.melmevio.netservice;

import com.melmevio.event.ApplyResultEvent;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

class SubmitUserInfoTask implements Runnable {
	final CreditInfoUploader listener;
	final NormalApplyUserInfo info;

	SubmitUserInfoTask(CreditInfoUploader listener, NormalApplyUserInfo info) {
		this.listener = listener;
		this.info = info;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().submitPersonalInfo(info, new SubmitUserInfoCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// Unlike onValues, this 2002 event does carry a message.
			ApplyResultEvent event = new ApplyResultEvent();
			event.setSubmitResult(2002);
			event.setMessage("提交个人信息异常！");

			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run after the call returns or throws, with no field set.
			ApplyResultEvent event = new ApplyResultEvent();

			EventBus.getDefault().post(event);
		}
	}
}
