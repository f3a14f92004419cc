/*
 * Cancel handler for a dialog on FastLoanQualificationFragment. It records a tracking event,
 * finishes the hosting activity and then dismisses the dialog.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.EventTracker;

/**
 * 取消并关闭页面
 * 
 */
class CancelAndFinishListener implements View.OnClickListener {
	
	final FastLoanQualificationFragment fragment;
	final CommonDialog dialog;
	
	CancelAndFinishListener(FastLoanQualificationFragment fragment, CommonDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		EventTracker.trackEvent(fragment.getActivity(), "极速/账单解析/返回-取消");
		fragment.getActivity().finish();
		dialog.dismiss();
	}
}
