/*
 * Tap handler for LoanFastFragment's divider; it calls stopService with a mode code picked by
 * amountLimitType. That call is ignored while a request is pending.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * 切换验证方式
 * 
 */
class SpeedModeClickListener implements View.OnClickListener {
	
	final LoanFastFragment fragment;
	
	SpeedModeClickListener(LoanFastFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	    // 信用卡账单验证，切换成征信报告验证
		if(fragment.amountLimitType == 0){
		    fragment.stopService("SPEED_2");
	    // 征信报告验证，切换成信用卡账单验证
		} else {
		    fragment.stopService("SPEED_1");
		}
	}
}
