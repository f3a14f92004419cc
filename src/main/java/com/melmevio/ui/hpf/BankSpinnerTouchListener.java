/*
 * Retries the bank list load when the spinner is touched while nothing is selected.
 */
package com.melmevio.ui.hpf;

import android.view.MotionEvent;
import android.view.View;

class BankSpinnerTouchListener implements View.OnTouchListener {
	final BankCardFragment fragment;

	BankSpinnerTouchListener(BankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motion) {
		// 银行列表尚未加载时重新请求
		if (fragment.bankSpinner.getSelectedIndex() == -1) {
			fragment.requestBankInfo();
			return true;
		}
		return false;
	}
}
