/*
 * Handles the give-up button of a CommonDialog on NormalLoanStatusFragment: it marks the praise
 * info as shown for the normal status page, logs a tracking event, closes the dialog, then submits
 * the current apply id through the fragment.
 */
package com.melmevio.ui.loanstatus;

import android.view.View;

import com.melmevio.entity.PraiseInfo;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;
import com.melmevio.util.PraiseStorage;

class GiveUpClickListener implements View.OnClickListener {
	final NormalLoanStatusFragment fragment;
	final CommonDialog dialog;

	GiveUpClickListener(NormalLoanStatusFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		PraiseInfo info = PraiseStorage.getPraiseInfo();
		info.setNormalStatusShow(true);
		PraiseStorage.savePraiseInfo(info);
		EventTracker.trackEvent(fragment.getActivity(), "普通/借款进度/审核/放弃-放弃");
		dialog.dismiss();
		fragment.submitApplyWithId(fragment.applyStatus.getApplyId());
	}
}
