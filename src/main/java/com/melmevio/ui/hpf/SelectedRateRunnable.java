/*
 * Runs the rate query on a worker thread for the amount captured at construction, together with
 * the page's first-trial applyTerm and applyRate, with a SelectedRateCallback.
 */
package com.melmevio.ui.hpf;

import com.melmevio.exception.AppException;
import com.melmevio.event.SelectedRateEvent;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.AppUtils;

import de.greenrobot.event.EventBus;

class SelectedRateRunnable implements Runnable {

	final AmountConfirmFragment page;
	private final String amount;

	SelectedRateRunnable(AmountConfirmFragment page) {
		this.page = page;
		// Captured in the constructor, after the spinner listener has set the new amount text, so
		// the query sends the amount that was just picked.
		this.amount = page.amountSpinner.getText().toString().trim();
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCreditService().queryRateAlgorithm(
					AppUtils.trimWholeAmount(amount), page.applyTerm,
					page.applyRate,
					new SelectedRateCallback(this));
		} catch (AppException e) {
			// An AppException becomes a status-2 event; when no activity is attached, a fixed
			// message replaces generateTips.
			SelectedRateEvent event = new SelectedRateEvent();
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
