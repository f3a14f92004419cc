/*
 * Tap handler for the hint link shown with type 0; it opens MaskActivity with the bill mask layout
 * and the value 20.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.R;
import com.melmevio.ui.common.MaskActivity;

/**
 * 显示账单信息不符合说明的蒙层
 * 
 */
class ShowTipMaskListener implements View.OnClickListener {
	
	final LoanFastFragment fragment;
	
	ShowTipMaskListener(LoanFastFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View v) {
        MaskActivity.showLayout(fragment.getActivity(), R.layout.activity_bill_mask, 20);
    }
}
