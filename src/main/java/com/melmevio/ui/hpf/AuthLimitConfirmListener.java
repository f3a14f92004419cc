/*
 * Handles the confirm tap on the dialog BankCardFragment shows when no authorization attempts
 * remain. It records a tracking event, then dismisses the dialog.
 */
package com.melmevio.ui.hpf;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class AuthLimitConfirmListener implements View.OnClickListener {
	final BankCardFragment fragment;
	final CommonDialog dialog;

	AuthLimitConfirmListener(BankCardFragment BankCardFragment,
			CommonDialog dialog) {
		fragment = BankCardFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker
				.trackEvent(fragment.mApplicationContext,
						"公积金/银行卡信息提交-鉴权失败次数超过九次-我知道了");
		dialog.dismiss();
	}
}
