/*
 * Runs on the thread started by startWaiting: it sleeps ten seconds, then posts a CreditEvent2
 * with wait state 1000, which onEventMainThread turns into showNextStep.
 */
package com.melmevio.ui.applynormal.creditcard;

import com.melmevio.event.CreditEvent2;

import de.greenrobot.event.EventBus;

class DelayedEventTask implements Runnable {
	
	final CreditInfoFragment fragment;
	
	DelayedEventTask(CreditInfoFragment creditInfoFragment) {
		fragment = creditInfoFragment;
	}

	@Override
	public void run() {
		CreditEvent2 createList = new CreditEvent2();
		// Wait before signalling that the next step can be shown
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		createList.setWaitState(1000);
		EventBus.getDefault().post(createList);
	}
}
