/*
 * Turns the callback's codes into UI updates on the handler's looper. Code 17 redraws the
 * account-name row. Code 18 shows the tip as a toast and then redraws the row, which falls back to
 * the tap-to-load prompt when no name is stored; other codes are ignored.
 */
package com.melmevio.ui.repayment;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

class AccountNameHandler extends Handler {
	final AddBankCardFragment fragment;

	AccountNameHandler(AddBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 17:
			fragment.showAccountName();
			break;
		case 18:
			String errorText = (String) msg.obj;
			// getActivity() is dereferenced directly, so this relies on the fragment still being
			// attached.
			ToastUtil.showText(fragment.getActivity()
					.getApplicationContext(), errorText, 0);

			fragment.showAccountName();
			break;
		}
	}
}
