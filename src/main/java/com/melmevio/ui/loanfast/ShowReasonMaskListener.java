/*
 * Tap handler for the hint link shown with type 3; it opens MaskActivity with the bill mask layout
 * and the value 21.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.R;
import com.melmevio.ui.common.MaskActivity;

/**
 * 显示账单不足的蒙层
 * 
 */
class ShowReasonMaskListener implements View.OnClickListener {
	
	final LoanFastFragment fragment;
	
	ShowReasonMaskListener(LoanFastFragment fragment){
		this.fragment = fragment;
	}
	@Override
    public void onClick(View v) {
        MaskActivity.showLayout(fragment.getActivity(), R.layout.activity_bill_mask, 21);
    }
}
