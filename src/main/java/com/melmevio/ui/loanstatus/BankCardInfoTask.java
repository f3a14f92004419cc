/*
 * Looks up the area for a card number through CityRegistry.getCityNames and posts a BankInfoEvent
 * with status 4000.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.util.CityRegistry;

import de.greenrobot.event.EventBus;

class BankCardInfoTask implements Runnable {

	final String cardNo;
	final ModifyBankCardActivity activity;

	BankCardInfoTask(ModifyBankCardActivity modifyBankCardActivity, String bankCardNo) {
		activity = modifyBankCardActivity;
		cardNo = bankCardNo;
	}

	@Override
	public void run() {
		String[] resu = CityRegistry.getCityNames(activity.getApplicationContext(), cardNo, true);
		BankInfoEvent event = new BankInfoEvent();
		event.setStatus(4000);
		// The first three names are joined with no separator, so the returned array must hold at
		// least three entries.
		event.setAreaText(resu[0] + resu[1] + resu[2]);
		EventBus.getDefault().post(event);
	}
}
