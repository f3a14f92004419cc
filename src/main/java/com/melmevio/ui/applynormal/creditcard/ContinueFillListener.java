package com.melmevio.ui.applynormal.creditcard;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * Right "确定" button of the fill dialog. It opens NormalCreditActivity with the intro page's
 * status, then finishes the intro page.
 */
class ContinueFillListener implements View.OnClickListener {
	final NormalCreditIntroduceActivity activity;
	final CommonDialog dialog;

	ContinueFillListener(NormalCreditIntroduceActivity activity,
			CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		EventTracker.trackEvent(activity, "普通/征信验证/确定继续填写");
		NormalCreditActivity.start(activity, activity.status);
		activity.finish();
	}
}
