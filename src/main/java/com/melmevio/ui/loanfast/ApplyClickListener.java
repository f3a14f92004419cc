/*
 * Click handler that gives the page's host callback the current BillParsingFragment and a new
 * ApplyRequest, so the host can switch fragments.
 */
package com.melmevio.ui.loanfast;

import android.view.View;

/**
 * 切换至申请请求页面
 * 
 */

class ApplyClickListener implements View.OnClickListener{

	final BillParsingFragment page;
	
	ApplyClickListener(BillParsingFragment page){
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.host.onFragmentSwitch(page, new ApplyRequest());
	}
	
}
