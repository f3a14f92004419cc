/*
 * Posted 60 s after a location request; if no fix has cleared locating by then, it stops the
 * client and posts MSG_LOCATE_TIMEOUT.
 */
package com.melmevio.ui.loanfast;

class LocationTimeoutTask implements Runnable {
	private final FastLoanFragment fragment;

	LocationTimeoutTask(FastLoanFragment fragment2) {
		fragment=fragment2;
	}

	@Override
	public void run() {
		if (fragment.locating) {
			fragment.locationClient.stop();
			fragment.mHandler.obtainMessage(FastLoanHandler.MSG_LOCATE_TIMEOUT)
					.sendToTarget();
		}
	}
}
