/*
 * Posts the fragment's term as a TermEvent; the value is read when the runnable runs, not when it
 * is constructed.
 */
package com.melmevio.ui.applynormal.personalcard;

import com.melmevio.event.TermEvent;

import de.greenrobot.event.EventBus;

class TermEventRunnable implements Runnable {

	final ApplyAmountFragment fragment;
	
	TermEventRunnable(ApplyAmountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		EventBus.getDefault().post(
				new TermEvent(fragment.term));
	}

}
