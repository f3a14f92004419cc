/*
 * Bound to the action button for type 5 when amountLimitType is 0. A tap asks the host to switch
 * to a new ApplyRequest.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * 切换至申请请求页面
 * 
 */
class ApplyRetryListener implements View.OnClickListener {
	
	final LoanFastFragment fragment;
	
	ApplyRetryListener(LoanFastFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.host.onFragmentSwitch(fragment, new ApplyRequest());
	}
}
