package com.melmevio.netservice;

import com.melmevio.event.CreditEvent2;
import com.melmevio.exception.AppException;

import de.greenrobot.event.EventBus;

/**
 * Fetches the credit report's image check code and reports through the image-code state of
 * CreditEvent2.
 */
class UploadAllTask implements Runnable {

	final CreditInfoUploader requester;

	UploadAllTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().getCreditReportCheckCode(new UploadAllCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			CreditEvent2 event = new CreditEvent2();
			event.setImageCodeState(1002);
			event.setMessage("获取验证码异常！");
			EventBus.getDefault().post(event);
		} finally {
			// an empty event is always posted when the request ends
			CreditEvent2 event = new CreditEvent2();
			EventBus.getDefault().post(event);
		}
	}

}
