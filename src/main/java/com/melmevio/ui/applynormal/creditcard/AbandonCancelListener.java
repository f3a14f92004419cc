package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * Left button of the abandon dialog. It records the cancel event and closes the dialog; no upload
 * starts.
 */
class AbandonCancelListener implements View.OnClickListener {
	final CreditResultFragment fragment;
	final CommonDialog dialog;

	AbandonCancelListener(CreditResultFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.getActivity(), "普通/征信信息/放弃-取消");
		dialog.dismiss();
	}
}
