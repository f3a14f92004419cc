/*
 * Runs one submitWorkContactTotal call on the shared card service; it sends no payload of its own
 * besides the SubmitNormalCallback.
 */
package com.melmevio.netservice;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.exception.AppException;
import de.greenrobot.event.EventBus;

class SubmitNormalTask implements Runnable {
	final CreditInfoUploader listener;

	SubmitNormalTask(CreditInfoUploader listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCardService().submitWorkContactTotal(new SubmitNormalCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
			// Same normalResult 4002 as onValues, with a fixed message.
			BankInfoEvent event = new BankInfoEvent();
			event.setNormalResult(4002);
			event.setMessage("提交数据异常！");
			EventBus.getDefault().post(event);
		} finally {
			// Posted on every run, with nothing set.
			BankInfoEvent event = new BankInfoEvent();
			EventBus.getDefault().post(event);
		}
	}
}
