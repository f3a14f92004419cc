/*
 * Handles the confirm tap on the dialog BankCardFragment shows when a card is rejected but
 * attempts remain. It records a tracking event and dismisses the dialog, leaving the form for
 * editing.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class ErrorConfirmListener implements View.OnClickListener {
	final BankCardFragment fragment;
	final CommonDialog dialog;

	ErrorConfirmListener(BankCardFragment BankCardFragment,
			CommonDialog dialog) {
		fragment = BankCardFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.mApplicationContext,
				"公积金-提交失败，您的银行卡信息有误，请修改后重新提交-好的");
		dialog.dismiss();
	}
}
