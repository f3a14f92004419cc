package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * Right button of the abandon dialog. It dismisses the dialog first, then shows the fragment's
 * loading indicator and calls uploadIdentity. The fragment acts on getAbandonStatus in its
 * onEventMainThread.
 */
class AbandonConfirmListener implements View.OnClickListener {
	final CreditResultFragment fragment;
	final CommonDialog dialog;

	AbandonConfirmListener(CreditResultFragment fragment,
			CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.begin(true, "正在提交数据,请稍等.....");

		CreditInfoUploader uploader_identity = CreditInfoUploader
				.getInstance(fragment.getActivity());
		uploader_identity.uploadIdentity();

		EventTracker.trackEvent(fragment.getActivity(), "普通/征信信息/放弃-确认");

	}
}
