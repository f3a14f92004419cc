/*
 * Tap handler for the hint link shown with type 5 and amountLimitType 0; it opens MaskActivity
 * with the bill mask layout and the value 22.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

import com.melmevio.R;
import com.melmevio.ui.common.MaskActivity;

/**
 * 显示身份验证未通过蒙层
 * 
 */
class ShowIdentityMaskListener implements View.OnClickListener {
	
	final LoanFastFragment fragment;
	
	ShowIdentityMaskListener(LoanFastFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View v) {
        MaskActivity.showLayout(fragment.getActivity(), R.layout.activity_bill_mask, 22);
    }
}
