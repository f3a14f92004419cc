package com.melmevio.netservice;

import com.melmevio.exception.AppException;

class DictionaryTask implements Runnable {

	final UserInfoRequester requester;

	DictionaryTask(UserInfoRequester requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		// On AppException nothing is posted or cached; only the stack trace is printed.
		try {

			ServiceFactory.getUserInfoService().fetchDictionary(
					new DictionaryCallback(this));
		} catch (AppException e) {
			e.printStackTrace();
		}

	}

}
