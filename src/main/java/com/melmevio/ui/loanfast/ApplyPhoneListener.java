/*
 * Bound to the action button for result types 0 and 3. A tap gives the fragment's host a fresh
 * ApplyRequest to switch to.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * 切换至申请请求页面
 * 
 */
class ApplyPhoneListener implements View.OnClickListener {
	
	final LoanFastFragment fragment;
	
	ApplyPhoneListener(LoanFastFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ApplyRequest request = new ApplyRequest();
		fragment.host.onFragmentSwitch(fragment, request);
	}
}
