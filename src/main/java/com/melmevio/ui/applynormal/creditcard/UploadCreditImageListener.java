package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.netservice.CreditInfoUploader;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * Left button of the fill dialog. Its label reads "取消", but it skips the form and calls
 * uploadBankInfo. The loading indicator it shows is dismissed on credit image status 1000, 1001 or
 * 1002.
 */
class UploadCreditImageListener implements View.OnClickListener {
	final NormalCreditIntroduceActivity activity;
	final CommonDialog dialog;

	UploadCreditImageListener(NormalCreditIntroduceActivity activity,
			CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		EventTracker.trackEvent(activity, "普通/征信信息-直接上传征信图片");

		activity.showLoading(true,
				"正在请求，请稍等.....");

		CreditInfoUploader uploader_ = CreditInfoUploader
				.getInstance(activity);
		uploader_.uploadBankInfo();
	}
}
