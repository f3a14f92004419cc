/*
 * Performs the confirm-amount request on a worker thread, sending the captured amount, applyId and
 * transportId to the credit service with a ConfirmApplyCallback.
 */
package com.melmevio.ui.hpf;

import com.melmevio.exception.AppException;
import com.melmevio.event.ConfirmApplyEvent;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.AppUtils;

import de.greenrobot.event.EventBus;

class ConfirmApplyRunnable implements Runnable {

	final AmountConfirmFragment page;
	private final String amount;

	ConfirmApplyRunnable(AmountConfirmFragment page) {
		this.page = page;
		// Read in the constructor, which runs on the thread that calls submitConfirm, so run()
		// works from this string and never reads the spinner.
		this.amount = page.amountSpinner.getText().toString().trim();
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCreditService().confirmApplyAmount(
					AppUtils.trimWholeAmount(amount), page.applyId,
					page.transportId, new ConfirmApplyCallback(this));
		} catch (AppException e) {
			// An AppException becomes a status-2 event; when no activity is attached, a fixed
			// message replaces generateTips.
			ConfirmApplyEvent event = new ConfirmApplyEvent();
			event.setStatus(2);
			if (page.getActivity() != null) {
				event.setMessage(e.generateTips(page.getActivity()));
			} else {
				event.setMessage("网络故障，请您稍后再试");
			}
			EventBus.getDefault().post(event);
		} finally {
			page.end();
			synchronized (page.lock) {
				page.loading = false;
			}
		}
	}
}
