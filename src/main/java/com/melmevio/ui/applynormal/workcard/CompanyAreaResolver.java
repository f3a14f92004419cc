/*
 * Resolves a company area code to names off the UI thread, joins the first three names and posts
 * the text on EventBus for WorkInfoActivity.
 */
package com.melmevio.ui.applynormal.workcard;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.util.CityRegistry;

import de.greenrobot.event.EventBus;

class CompanyAreaResolver implements Runnable {
  final WorkInfoActivity activity;

	//公司地址新
	final String areaCode;

	CompanyAreaResolver(WorkInfoActivity activity, String areaCode) {
		this.activity = activity;
		this.areaCode = areaCode;
	}

	@Override
	public void run() {
		String[] areaNames = CityRegistry.getCityNames(activity.getApplicationContext(),
				areaCode, true);

		BankInfoEvent event = new BankInfoEvent();
		// onEventMainThread puts the text into companyAreaView only when this status is 4000.
		event.setCompanyAreaStatus(4000);
		event.setAreaText(areaNames[0] + areaNames[1] + areaNames[2]);

		EventBus.getDefault().post(event);
	}
}
