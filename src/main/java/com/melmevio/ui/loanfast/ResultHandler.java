/*
 * Turns worker results into UI steps for LoanSubmitFragment on the thread whose looper created it.
 * Message 3 moves on after a successful application, 4 shows the error text, and 1 refills the
 * spinners from userFlowStatus. Message 20000 moves on once user info arrives after login, and
 * 20001 retries that load.
 */
package com.melmevio.ui.loanfast;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

class ResultHandler extends Handler {
	final LoanSubmitFragment fragment;

	ResultHandler(final LoanSubmitFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has left its activity are dropped.
		if (fragment.getActivity() == null)
			return;
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			fragment.listener.onFragmentSwitch(fragment, FastLoanCreditLimitApplyActivity.createFragment(fragment.mApplicationContext, false));
			break;
		case 4:
			ToastUtil.showText(fragment.mApplicationContext, msg.getData().getString("REQ_MSG"), 0);
			break;
		case 1:
			if (fragment.userFlowStatus != null) {
				fragment.fillSpinnersWith(fragment.userFlowStatus.getApplyAmount(), fragment.userFlowStatus.getApplyTerm());
			}
			break;
		// User info loaded after login
		case 20000:
			fragment.listener.onFragmentSwitch(fragment, FastLoanCreditLimitApplyActivity.createFragment(fragment.mApplicationContext, true));
			break;
		// Loading user info failed; try again
		case 20001:
			fragment.loadUserInfo();
			break;
		default:
			break;
		}
	}

}
