/*
 * Starts the base-dictionary load with a DictionaryCallback. Unlike the other tasks here, it posts
 * no event, and an AppException is only printed.
 */
package com.melmevio.netservice;

import com.melmevio.exception.AppException;

class DictionaryTask implements Runnable {

	final CreditInfoUploader requester;

	DictionaryTask(CreditInfoUploader requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		try {

			NetServiceLocator.getCardService().loadBaseDictionary(
					new DictionaryCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
		}

	}

}
