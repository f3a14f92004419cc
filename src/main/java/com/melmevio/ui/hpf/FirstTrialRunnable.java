/*
 * Runs the first-trial query on a worker thread with a FirstTrialCallback, and turns an
 * AppException into a status-2 FirstTrialEvent.
 */
package com.melmevio.ui.hpf;

import com.melmevio.exception.AppException;
import com.melmevio.event.FirstTrialEvent;
import com.melmevio.netservice.NetServiceLocator;

import de.greenrobot.event.EventBus;

class FirstTrialRunnable implements Runnable {

	final AmountConfirmFragment page;

	FirstTrialRunnable(AmountConfirmFragment page) {
		this.page = page;
	}

	@Override
	public void run() {
		try {
			NetServiceLocator.getCreditService().queryFirstTrialResult(new FirstTrialCallback(this));
		} catch (AppException e) {
			FirstTrialEvent event = new FirstTrialEvent();
			event.setStatus(2);
			// When no activity is attached, a fixed message replaces generateTips, which needs
			// one.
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
