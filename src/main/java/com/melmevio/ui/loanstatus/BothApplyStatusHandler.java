/*
 * Applies status results and drops every message once the fragment has no activity. The loading
 * view ends only if no load is still flagged. Code 1 refreshes the status and fee views from
 * applyStatus, and code 2 shows a failure toast.
 */
package com.melmevio.ui.loanstatus;

import android.os.Handler;
import android.os.Message;

import com.melmevio.util.ToastUtil;

class BothApplyStatusHandler extends Handler {

	final LoanStatusFragment2 fragment;

	BothApplyStatusHandler(LoanStatusFragment2 fragment2) {
		fragment = fragment2;
	}
	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() != null) {
			super.handleMessage(msg);

			if (!fragment.loadingStatus)
				fragment.end();
			switch (msg.what) {
			case 1:
				fragment.updateStatusView();
				fragment.showLoanFeeInfo(fragment.applyStatus);
				break;
			case 2:
				ToastUtil.showText(fragment.mApplicationContext, "获取借款状态失败", 0);
				break;
			default:
				break;
			}
		}
	}
}
