/*
 * Handles the confirm tap on the success dialog. It records a tracking event, dismisses the
 * dialog, finishes the host activity and broadcasts com.melmevio.CHANGE_TAB_STATUS.
 */
package com.melmevio.ui.hpf;

import android.content.Intent;
import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

class SuccessConfirmListener implements View.OnClickListener {
	final BankCardFragment fragment;
	final CommonDialog dialog;

	SuccessConfirmListener(BankCardFragment BankCardFragment,
			CommonDialog dialog) {
		fragment = BankCardFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.mApplicationContext,
				"公积金-借款申请提交成功，请到我的页面查看进度-好的");
		dialog.dismiss();
		// finish() only schedules the close, so getActivity() still returns the host for the
		// broadcast that follows.
		fragment.getActivity().finish();
		fragment.getActivity().sendBroadcast(
				new Intent("com.melmevio.CHANGE_TAB_STATUS"));
	}
}
